/*
 * Plain holder for one check-in record. Note that the constructor takes dayCount before timestamp.
 */
package unnamed;

/**
 * 签到记录
 */
public class CheckInRecord {
    public Long recordId;

    public Long timestamp;

    public int dayCount;


    public CheckInRecord(Long recordId, int dayCount, Long timestamp) {
        this.recordId = recordId;
        this.dayCount = dayCount;
        this.timestamp = timestamp;
    }

    public CheckInRecord() {

    }
}
