package hres;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// Temporary scratch harness (not part of the project): renders every layout to /tmp/hres/shots.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HresShotsTest {
    @Test
    public void shots() throws Exception {
        Activity a = Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
        new File("/tmp/hres/shots").mkdirs();
        for (Field f : drink.water.keep.health.R.layout.class.getFields()) {
            String name = f.getName();
            if (name.startsWith("abc_") || name.startsWith("notification") || name.startsWith("select_dialog") || name.startsWith("support_") || name.equals("view_panel_item")) continue;
            try {
                FrameLayout root = new FrameLayout(a);
                View v = LayoutInflater.from(a).inflate(f.getInt(null), root, false);
                root.addView(v);
                int w = 720, h = 1280;
                root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, w, h);
                Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                b.eraseColor(0xFF777777);
                root.draw(new Canvas(b));
                try (FileOutputStream out = new FileOutputStream("/tmp/hres/shots/" + name + ".png")) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("SHOT " + name);
            } catch (Throwable t) {
                System.out.println("FAIL " + name + " " + t); for (Throwable c = t.getCause(); c != null; c = c.getCause()) { System.out.println("  CAUSE " + c); if (c.getCause()==null) for (StackTraceElement e : c.getStackTrace()) System.out.println("    " + e); }
            }
        }
    }
}
