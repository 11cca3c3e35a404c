/*
 * Mirrors the module's layout ids used by the game screens as fields of a nested id class, so
 * annotation code can name them through R2 rather than R.
 */
package com.talrarel.earnmoney;

/**
 * Butter Knife's constant copy of this module's R ids, for use in annotations. Only the members the
 * code uses are listed.
 */
public final class R2 {

    /**
     * Each field copies the R.id field of the same name. A layout id that is renamed or removed
     * must be changed here too, or this class stops compiling.
     */
    public static final class id {
        public static final int ad_container = R.id.ad_container;
        public static final int btn_next_idiom = R.id.btn_next_idiom;
        public static final int count_down_time_tv = R.id.count_down_time_tv;
        public static final int guessIdiomView = R.id.guessIdiomView;
        public static final int guess_idiom_layout = R.id.guess_idiom_layout;
        public static final int guess_idiom_success_root = R.id.guess_idiom_success_root;
        public static final int iv_help_me = R.id.iv_help_me;
        public static final int iv_home = R.id.iv_home;
        public static final int iv_level_up_first = R.id.iv_level_up_first;
        public static final int iv_level_up_second = R.id.iv_level_up_second;
        public static final int tv_first_idiom = R.id.tv_first_idiom;
        public static final int tv_idiom_times = R.id.tv_idiom_times;
        public static final int tv_level_up_first = R.id.tv_level_up_first;
        public static final int tv_level_up_info = R.id.tv_level_up_info;
        public static final int tv_level_up_second = R.id.tv_level_up_second;
        public static final int tv_second_idiom = R.id.tv_second_idiom;
    }
}
