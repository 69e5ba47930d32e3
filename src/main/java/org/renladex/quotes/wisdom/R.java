package org.renladex.quotes.wisdom;

public final class R {
	public static final class attr {
	}

	public static final class dimen {
		public static final int land_ad_margin_bottom = 2131034124;
		public static final int land_content_author_margin_left = 2131034119;
		public static final int land_content_author_margin_right = 2131034120;
		public static final int land_content_padding_left = 2131034122;
		public static final int land_content_padding_right = 2131034123;
		public static final int land_content_padding_top = 2131034121;
		public static final int land_content_scroll_height = 2131034117;
		public static final int land_content_side_margin = 2131034118;
		public static final int land_logo_width = 2131034116;
		public static final int land_ribbon_height = 2131034112;
		public static final int land_ribbon_margin_top = 2131034113;
		public static final int land_stars_buttons_margin = 2131034115;
		public static final int land_stars_width = 2131034114;
		public static final int large_land_ad_margin_bottom = 2131034150;
		public static final int large_land_content_author_margin_left = 2131034145;
		public static final int large_land_content_author_margin_right = 2131034146;
		public static final int large_land_content_padding_left = 2131034148;
		public static final int large_land_content_padding_right = 2131034149;
		public static final int large_land_content_padding_top = 2131034147;
		public static final int large_land_content_scroll_height = 2131034143;
		public static final int large_land_content_side_margin = 2131034144;
		public static final int large_land_logo_width = 2131034142;
		public static final int large_land_ribbon_height = 2131034138;
		public static final int large_land_ribbon_margin_top = 2131034139;
		public static final int large_land_stars_buttons_margin = 2131034141;
		public static final int large_land_stars_width = 2131034140;
		public static final int large_port_ad_margin_bottom = 2131034163;
		public static final int large_port_content_author_margin_left = 2131034158;
		public static final int large_port_content_author_margin_right = 2131034159;
		public static final int large_port_content_padding_left = 2131034161;
		public static final int large_port_content_padding_right = 2131034162;
		public static final int large_port_content_padding_top = 2131034160;
		public static final int large_port_content_scroll_height = 2131034156;
		public static final int large_port_content_side_margin = 2131034157;
		public static final int large_port_logo_width = 2131034155;
		public static final int large_port_ribbon_height = 2131034151;
		public static final int large_port_ribbon_margin_top = 2131034152;
		public static final int large_port_stars_buttons_margin = 2131034154;
		public static final int large_port_stars_width = 2131034153;
		public static final int port_ad_margin_bottom = 2131034137;
		public static final int port_content_author_margin_left = 2131034132;
		public static final int port_content_author_margin_right = 2131034133;
		public static final int port_content_padding_left = 2131034135;
		public static final int port_content_padding_right = 2131034136;
		public static final int port_content_padding_top = 2131034134;
		public static final int port_content_scroll_height = 2131034130;
		public static final int port_content_side_margin = 2131034131;
		public static final int port_logo_width = 2131034129;
		public static final int port_ribbon_height = 2131034125;
		public static final int port_ribbon_margin_top = 2131034126;
		public static final int port_stars_buttons_margin = 2131034128;
		public static final int port_stars_width = 2131034127;
	}

	public static final class drawable {
		public static final int button0 = 2130837504;
		public static final int button0_off = 2130837505;
		public static final int button0_on = 2130837506;
		public static final int button1 = 2130837507;
		public static final int button1_off = 2130837508;
		public static final int button1_on = 2130837509;
		public static final int button2 = 2130837510;
		public static final int button2_off = 2130837511;
		public static final int button2_on = 2130837512;
		public static final int button3 = 2130837513;
		public static final int button31 = 2130837514;
		public static final int button31_off = 2130837515;
		public static final int button31_on = 2130837516;
		public static final int button3_off = 2130837517;
		public static final int button3_on = 2130837518;
		public static final int button4 = 2130837519;
		public static final int button4_off = 2130837520;
		public static final int button4_on = 2130837521;
		public static final int horizontal = 2130837522;
		public static final int icon = 2130837523;
		public static final int sharesymbol = 2130837524;
		public static final int sharesymbol_off = 2130837525;
		public static final int sharesymbol_on = 2130837526;
		public static final int star_off = 2130837527;
		public static final int star_on = 2130837528;
		public static final int vertical = 2130837529;
	}

	public static final class id {
		public static final int ContentScrollView = 2131165198;
		public static final int ContentScroolView = 2131165206;
		public static final int RelativeLayout01 = 2131165199;
		public static final int ad = 2131165211;
		public static final int adLayout = 2131165204;
		public static final int author = 2131165203;
		public static final int authors = 2131165202;
		public static final int banner = 2131165205;
		public static final int bannerContainer = 2131165209;
		public static final int buttons = 2131165207;
		public static final int buttonsLayout = 2131165185;
		public static final int buttonsLeft = 2131165208;
		public static final int buttonsLeftLayout = 2131165186;
		public static final int buttonsRight = 2131165210;
		public static final int buttonsRightLayout = 2131165189;
		public static final int contentLayout = 2131165192;
		public static final int favBtn = 2131165195;
		public static final int logoLayout = 2131165193;
		public static final int myselector = 2131165212;
		public static final int nextBtn = 2131165191;
		public static final int prevBtn = 2131165187;
		public static final int quoteLayout = 2131165197;
		public static final int randomBtn = 2131165188;
		public static final int ribbonLayout = 2131165184;
		public static final int shareBtn = 2131165196;
		public static final int starsLayout = 2131165194;
		public static final int text = 2131165201;
		public static final int texts = 2131165200;
		public static final int yoursBtn = 2131165190;
	}

	public static final class layout {
		public static final int abmain = 2130903040;
		public static final int abmain_old = 2130903041;
		public static final int ad = 2130903042;
	}

	public static final class string {
		public static final int admob_publisher_id = 2131099664;
		public static final int app_name = 2131099648;
		public static final int data_init = 2131099653;
		public static final int facebook_address = 2131099661;
		public static final int later_btn = 2131099658;
		public static final int market_msg = 2131099655;
		public static final int no_fav_quote_author = 2131099652;
		public static final int no_fav_quote_text = 2131099651;
		public static final int no_thanks_btn = 2131099660;
		public static final int ok_btn = 2131099659;
		public static final int promo_check_frequency = 2131099663;
		public static final int promo_check_time = 2131099662;
		public static final int promo_fb_dialog_content = 2131099657;
		public static final int promo_market_dialog_content = 2131099656;
		public static final int share_no_quote = 2131099650;
		public static final int share_title = 2131099649;
		public static final int wait_msg = 2131099654;
	}

	public static final class xml {
		public static final int quotes = 2130968576;
	}
}
