package unnamed;

/**
 * Constant copies of the resource ids (unnamed.R is the same table as the app's R) that the
 * files name through AppResources. Only the members the code uses are listed.
 */
public final class AppResources {

    public static final class Id {
        public static final int ad_container = R.id.ad_container;
        public static final int answer_layout = R.id.answer_layout;
        public static final int back_iv = R.id.back_iv;
        public static final int btn_next_idiom = R.id.btn_next_idiom;
        public static final int close = R.id.close;
        public static final int close_btn = R.id.close_btn;
        public static final int coin_award_tv = R.id.coin_award_tv;
        public static final int coin_detail_text = R.id.coin_detail_text;
        public static final int coin_detail_time_text = R.id.coin_detail_time_text;
        public static final int coin_iv = R.id.coin_iv;
        public static final int coin_number = R.id.coin_number;
        public static final int count_down_btn = R.id.count_down_btn;
        public static final int count_down_time_tv = R.id.count_down_time_tv;
        public static final int cur_progress_tv = R.id.cur_progress_tv;
        public static final int fragment_interact_loading = R.id.fragment_interact_loading;
        public static final int fragment_interact_web = R.id.fragment_interact_web;
        public static final int get_coin_tv = R.id.get_coin_tv;
        public static final int guessIdiomView = R.id.guessIdiomView;
        public static final int guess_idiom_layout = R.id.guess_idiom_layout;
        public static final int guess_idiom_success_root = R.id.guess_idiom_success_root;
        public static final int head = R.id.head;
        public static final int img_exchange_phone = R.id.img_exchange_phone;
        public static final int img_get_reward_12 = R.id.img_get_reward_12;
        public static final int img_get_reward_15 = R.id.img_get_reward_15;
        public static final int img_get_reward_25 = R.id.img_get_reward_25;
        public static final int img_get_reward_30 = R.id.img_get_reward_30;
        public static final int img_get_reward_35 = R.id.img_get_reward_35;
        public static final int img_get_reward_8 = R.id.img_get_reward_8;
        public static final int img_go_with_draw = R.id.img_go_with_draw;
        public static final int img_logo = R.id.img_logo;
        public static final int img_read = R.id.img_read;
        public static final int img_setting = R.id.img_setting;
        public static final int item1 = R.id.item1;
        public static final int item2 = R.id.item2;
        public static final int item3 = R.id.item3;
        public static final int item4 = R.id.item4;
        public static final int item6 = R.id.item6;
        public static final int item7 = R.id.item7;
        public static final int item8 = R.id.item8;
        public static final int item9 = R.id.item9;
        public static final int iv_double = R.id.iv_double;
        public static final int iv_help_me = R.id.iv_help_me;
        public static final int iv_home = R.id.iv_home;
        public static final int iv_level_up_first = R.id.iv_level_up_first;
        public static final int iv_level_up_second = R.id.iv_level_up_second;
        public static final int iv_panel = R.id.iv_panel;
        public static final int iv_suc = R.id.iv_suc;
        public static final int iv_type = R.id.iv_type;
        public static final int list = R.id.list;
        public static final int new_user_title = R.id.new_user_title;
        public static final int nine_wheel = R.id.nine_wheel;
        public static final int nine_wheel_go = R.id.nine_wheel_go;
        public static final int overlay = R.id.overlay;
        public static final int precautions2_tv = R.id.precautions2_tv;
        public static final int precautions_tv = R.id.precautions_tv;
        public static final int ps_timer_view = R.id.ps_timer_view;
        public static final int ps_tv = R.id.ps_tv;
        public static final int textview_adversiter = R.id.textview_adversiter;
        public static final int textview_title = R.id.textview_title;
        public static final int title_tv = R.id.title_tv;
        public static final int tv_account = R.id.tv_account;
        public static final int tv_all_chip = R.id.tv_all_chip;
        public static final int tv_anwser1 = R.id.tv_anwser1;
        public static final int tv_anwser2 = R.id.tv_anwser2;
        public static final int tv_anwser3 = R.id.tv_anwser3;
        public static final int tv_anwser4 = R.id.tv_anwser4;
        public static final int tv_anwser5 = R.id.tv_anwser5;
        public static final int tv_anwser6 = R.id.tv_anwser6;
        public static final int tv_anwser7 = R.id.tv_anwser7;
        public static final int tv_anwser8 = R.id.tv_anwser8;
        public static final int tv_chance_time = R.id.tv_chance_time;
        public static final int tv_char = R.id.tv_char;
        public static final int tv_coin_num = R.id.tv_coin_num;
        public static final int tv_first_idiom = R.id.tv_first_idiom;
        public static final int tv_get_reward_watch_radio = R.id.tv_get_reward_watch_radio;
        public static final int tv_get_reward_watch_radio_timer = R.id.tv_get_reward_watch_radio_timer;
        public static final int tv_idiom_times = R.id.tv_idiom_times;
        public static final int tv_level_up_first = R.id.tv_level_up_first;
        public static final int tv_level_up_info = R.id.tv_level_up_info;
        public static final int tv_level_up_second = R.id.tv_level_up_second;
        public static final int tv_money = R.id.tv_money;
        public static final int tv_panel = R.id.tv_panel;
        public static final int tv_second_idiom = R.id.tv_second_idiom;
        public static final int tv_type = R.id.tv_type;
        public static final int tv_with_draw_money = R.id.tv_with_draw_money;
        public static final int watch_video_layout = R.id.watch_video_layout;
        public static final int withDraw_100 = R.id.withDraw_100;
        public static final int withDraw_150 = R.id.withDraw_150;
        public static final int withDraw_200 = R.id.withDraw_200;
        public static final int withdraw_agree_url = R.id.withdraw_agree_url;
        public static final int withdraw_check_check_weChat_action = R.id.withdraw_check_check_weChat_action;
        public static final int withdraw_check_done_btn = R.id.withdraw_check_done_btn;
        public static final int withdraw_check_idcard_input = R.id.withdraw_check_idcard_input;
        public static final int withdraw_check_name_input = R.id.withdraw_check_name_input;
        public static final int withdraw_check_phone_code_input = R.id.withdraw_check_phone_code_input;
        public static final int withdraw_check_phone_input = R.id.withdraw_check_phone_input;
        public static final int withdraw_check_real_money = R.id.withdraw_check_real_money;
        public static final int withdraw_check_send_phone_code_btn = R.id.withdraw_check_send_phone_code_btn;
    }

    public static final class Layout {
        public static final int act_withdraw_check_layout = R.layout.act_withdraw_check_layout;
        public static final int activity_turntable = R.layout.activity_turntable;
        public static final int activity_with_draw_info = R.layout.activity_with_draw_info;
        public static final int coin_detail_item_layout = R.layout.coin_detail_item_layout;
        public static final int dialog_i_n_pick_success_layout = R.layout.dialog_i_n_pick_success_layout;
        public static final int dialog_logout_account_layout = R.layout.dialog_logout_account_layout;
        public static final int dialog_n_g_p_layout_1 = R.layout.dialog_n_g_p_layout_1;
        public static final int dialog_n_g_p_layout_2 = R.layout.dialog_n_g_p_layout_2;
        public static final int dialog_physical_strength_layout = R.layout.dialog_physical_strength_layout;
        public static final int fragment_guess_idiom = R.layout.fragment_guess_idiom;
        public static final int guessidiomview_layout = R.layout.guessidiomview_layout;
        public static final int guessidiomviewadapter_layout = R.layout.guessidiomviewadapter_layout;
        public static final int view_lucky_mokey_panel = R.layout.view_lucky_mokey_panel;
        public static final int view_panel_item = R.layout.view_panel_item;
    }

    public static final class Drawable {
        public static final int checkbox_check = R.drawable.checkbox_check;
        public static final int checkbox_uncheck = R.drawable.checkbox_uncheck;
        public static final int guessidiom_anwser_bg = R.drawable.guessidiom_anwser_bg;
        public static final int guessidiom_anwser_edit = R.drawable.guessidiom_anwser_edit;
        public static final int guessidiom_char_tv_bg_no = R.drawable.guessidiom_char_tv_bg_no;
        public static final int ic_guess_fail = R.drawable.ic_guess_fail;
        public static final int ic_guess_fail_skip = R.drawable.ic_guess_fail_skip;
        public static final int ic_guess_fail_try_again = R.drawable.ic_guess_fail_try_again;
        public static final int ic_launcher = R.drawable.ic_launcher;
        public static final int icon_coin = R.drawable.icon_coin;
        public static final int icon_coin_pick_suc = R.drawable.icon_coin_pick_suc;
        public static final int icon_draw_new_bg = R.drawable.icon_draw_new_bg;
        public static final int icon_get_chance = R.drawable.icon_get_chance;
        public static final int icon_get_coin = R.drawable.icon_get_coin;
        public static final int icon_get_thanks = R.drawable.icon_get_thanks;
        public static final int icon_level_sure_continue = R.drawable.icon_level_sure_continue;
        public static final int icon_level_up = R.drawable.icon_level_up;
        public static final int icon_level_up_get = R.drawable.icon_level_up_get;
        public static final int icon_phone_all = R.drawable.icon_phone_all;
        public static final int icon_phone_chip = R.drawable.icon_phone_chip;
        public static final int icon_red_bag = R.drawable.icon_red_bag;
        public static final int icon_turntable_get = R.drawable.icon_turntable_get;
        public static final int icon_with_draw_logo = R.drawable.icon_with_draw_logo;
        public static final int with_draw_money_select = R.drawable.with_draw_money_select;
        public static final int with_draw_money_unselect = R.drawable.with_draw_money_unselect;
    }

    public static final class Raw {
        public static final int bonus = R.raw.bonus;
        public static final int chengyu_easy = R.raw.chengyu_easy;
        public static final int guessidioms = R.raw.guessidioms;
    }

    public static final class Strings {
        public static final int dialog_content_video_not_ready = R.string.dialog_content_video_not_ready;
        public static final int wechat_not_install_hint = R.string.wechat_not_install_hint;
    }

    public static final class Style {
        public static final int dialogNoBg = R.style.dialogNoBg;
    }
}
