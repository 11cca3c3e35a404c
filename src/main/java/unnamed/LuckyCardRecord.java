/*
 * Plain holder for one scratch card record: a boxed ID, a card type code and the card text.
 */
package unnamed;

/**
 * “刮”卡记录
 */
public class LuckyCardRecord {
    public Long recordId;

    /**
     * 卡片类型
     */
    public int cardType;
    /**
     * 卡片
     */
    public String card;



    public LuckyCardRecord(Long recordId, int cardType, String card) {
        this.recordId = recordId;
        this.cardType = cardType;
        this.card = card;
    }

    public LuckyCardRecord() {

    }
}
