package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for an obfuscated third-party JSON annotation: attribute a holds the JSON key of the
 * annotated field. JsonUtil reads it when it parses PetConfig and ItemConfig.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ath {
    String a();
}
