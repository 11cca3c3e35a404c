/*
 * Holds one row of CHECK_IN_RECORD_ENTITY: a key that stays null until insert fills it, and a
 * nullable timestamp.
 */
package com.talrarel.earnmoney.db.greendao;

/**
 * 签到记录实体, kept by CheckInRecordEntityDao.
 */
public class CheckInRecordEntity {
    public Long recordId;

    /**
     * 签到时间
     */
    public Long timestamp;

    public CheckInRecordEntity(Long recordId, Long timestamp) {
        this.recordId = recordId;
        this.timestamp = timestamp;
    }

    public CheckInRecordEntity() {

    }
}
