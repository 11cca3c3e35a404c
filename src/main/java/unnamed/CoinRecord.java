/*
 * Holds one coin transaction and turns its numeric type code into a Chinese label for display. A
 * record is built either empty and filled field by field, or through the four-argument
 * constructor. getTypeDescription is static and looks only at the code, so it can label any
 * integer, whether or not a record exists. The codes are grouped by hundreds: daily actions below
 * 100, novice tasks in the 100s, doubled rewards in the 200s, red packets in the 300s, the game at
 * 400, events, bonuses and deductions in the 500s, and two answer and wheel rewards at 600.
 */
package unnamed;

/**
 * 金币记录
 */
public class CoinRecord {
    /**
     * Boxed, so unlike the int fields it can be null.
     */
    public Long recordId;

    /**
     * 类型
     */
    public int type = 0;
    /**
     * 金币数
     */
    public int amount = 0;
    /**
     * 描述
     */
    public String description;
    public CoinRecord() {

    }

    public CoinRecord(Long recordId, int type, int amount, String description) {
        this.recordId = recordId;
        this.type = type;
        this.amount = amount;
        this.description = description;
    }

    /**
     * A switch maps the code to its label. Any code without a case keeps the default 未知, including
     * 0 and gaps such as 1, 2, 205 and 301. For example, 207 returns 刮刮卡翻倍奖励.
     */
    public static String getTypeDescription(int type) {
        String des = "未知";
        switch (type) {
            // 3 to 18 cover single daily actions. 10 to 14 are the wheel streak bonuses for 4, 8,
            // 12, 16 and 20 spins.
            case 3:
                des = "步数兑换";
                break;
            case 4:
                des = "签到获得";
                break;
            case 5:
                des = "补签获得";
                break;
            case 6:
                des = "连续签到奖励";
                break;
            case 7:
                des = "喝水奖励";
                break;
            case 8:
                des = "连续喝水奖励";
                break;
            case 9:
                des = "大转盘奖励";
                break;
            case 10:
                des = "大转盘连续4次激励奖励";
                break;
            case 11:
                des = "大转盘连续8次激励奖励";
                break;
            case 12:
                des = "大转盘连续12次激励奖励";
                break;
            case 13:
                des = "大转盘连续16次激励奖励";
                break;
            case 14:
                des = "大转盘连续20次激励奖励";
                break;
            case 15:
                des = "大转盘大额金币激励奖励";
                break;
            case 16:
                des = "观看广告视频";
                break;
            case 17:
                des = "清理手机";
                break;
            case 18:
                des = "分享微信好友";
                break;

            // 100 to 104 are one-time novice tasks.
            case 100:
                des = "新手任务, 打开通知";
                break;

            case 101:
                des = "新手任务, 阅读金币攻略";
                break;

            case 102:
                des = "新手任务, 首次步数兑换金币";
                break;

            case 103:
                des = "新手任务, 首次喝水打卡";
                break;

            case 104:
                des = "新手任务, 看视频，得金币";
                break;

            // The 200s label doubled payouts of an earlier reward; 205 has no case.
            case 200:
                des = "签到翻倍";
                break;

            case 201:
                des = "步数兑换翻倍";
                break;

            case 202:
                des = "喝水打卡翻倍";
                break;

            case 203:
                des = "定时红包翻倍";
                break;

            case 204:
                des = "大转盘翻倍奖励";
                break;

            case 206:
                des = "随机红包翻倍";
                break;

            case 207:
                des = "刮刮卡翻倍奖励";
                break;

            case 208:
                des = "游戏翻倍奖励";
                break;

            // 300 and 302 are red packet rewards.
            case 300:
                des = "定时红包奖励";
                break;

            case 302:
                des = "随机红包";
                break;

            case 400:
                des = "游戏奖励";
                break;

            // Labels 501, 504, 510 and 514 describe coins spent or deducted. This method reads
            // only the code and never looks at amount or its sign.
            case 501:
                des = "手机抽奖消耗";
                break;

            case 502:
                des = "手机抽奖奖励";
                break;

            case 503:
                des = "额外奖励";
                break;

            case 504:
                des = "国庆有礼第二弹抽奖消耗";
                break;

            case 505:
                des = "活动额外奖励";
                break;

            case 506:
                des = "新人礼包";
                break;

            case 507:
                des = "绑定微信";
                break;

            case 508:
                des = "大转盘新人礼包";
                break;

            case 509:
                des = "试用奖励";
                break;

            case 510:
                des = "活动兑换扣除金币";
                break;

            case 511:
                des = "每日限量下载任务";
                break;

            case 512:
                des = "每日限量看视频任务";
                break;

            case 513:
                des = "双11红包活动奖励";
                break;

            case 514:
                des = "提现扣除金币";
                break;

            case 515:
                des = "限时金币";
                break;

            case 516:
                des = "成语答题奖励";
                break;

            case 517:
                des = "福袋金币奖励";
                break;

            // A new code needs its own case here; otherwise it shows the default label.
            case 600:
                des = "回答第一题奖励";
                break;

            case 601:
                des = "转盘奖励";
                break;
        }

        return des;
    }
}
