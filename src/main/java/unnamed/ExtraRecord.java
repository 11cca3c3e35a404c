/*
 * Plain holder for an extra record: a boxed ID, an integer kind and a text label.
 */
package unnamed;

/**
 * 额外记录
 */
public class ExtraRecord {
    public Long recordId;

    public int kind;//类型

    public String label;


    public ExtraRecord(Long recordId, int kind, String label) {
        this.recordId = recordId;
        this.kind = kind;
        this.label = label;
    }

    public ExtraRecord() {

    }
}
