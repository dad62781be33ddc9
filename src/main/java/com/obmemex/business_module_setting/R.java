package com.obmemex.business_module_setting;

public final class R {

	private R() {
		
	}
	
	public static final class anim {
		private anim() {
			
		}
		
		public static int anim_enlarge = 2130771983;
		public static int anim_left_in = 2130771985;
		public static int anim_left_out = 2130771986;
		public static int anim_lessen = 2130771987;
		public static int anim_right_in = 2130771988;
		public static int anim_right_out = 2130771989;
	}
	
	public static final class dimen {
		private dimen() {
			
		}
		public static int fragment_dtt_channel_tuning_btn_dtt_start_tuning_width= 2131165485;
		public static int fragment_dtt_channel_tuning_btn_dtt_terms_conditions_width= 2131165486;
		public static int fragment_dtt_channel_tuning_lly_start_tuning_info_marginTop= 2131165487;
		public static int fragment_dtt_channel_tuning_progress_setting_channel_tuning_marginTop= 2131165488;
		public static int fragment_dtt_channel_tuning_progress_setting_channel_tuning_width= 2131165489;
		public static int fragment_dtt_channel_tuning_sv_dtt_channel_list_height= 2131165490;
		public static int fragment_dtt_channel_tuning_sv_dtt_channel_list_marginTop= 2131165491;
		public static int fragment_dtt_channel_tuning_sv_dtt_channel_list_width= 2131165492;
		public static int fragment_dtt_channel_tuning_tv_dtt_channel_frequency_marginTop= 2131165493;
		public static int fragment_dtt_channel_tuning_tv_dtt_header_tuned_channels_marginEnd= 2131165494;
		public static int fragment_dtt_channel_tuning_tv_dtt_header_tuned_channels_marginTop= 2131165495;
		public static int fragment_dtt_channel_tuning_tv_dtt_tips_marginBottom= 2131165496;
		public static int fragment_dtt_channel_tuning_tv_dtt_tips_width= 2131165497;
		public static int fragment_dtt_channel_tuning_tv_dtt_title_channel_tuning_marginStart= 2131165498;
		public static int fragment_dtt_channel_tuning_tv_dtt_title_channel_tuning_marginTop= 2131165499;
		public static int fragment_dtt_channel_tuning_tv_dtt_tuning_percent_marginTop= 2131165500;
		public static int layout_loading_progress_view_progressBar_width= 2131165585;
		public static int layout_setting_accounts_forgot_pin_marginTop= 2131165586;
		public static int layout_setting_accounts_message_setting_rb_message_settings_on_padding= 2131165587;
		public static int layout_setting_accounts_message_setting_tv_reminder_marginTop= 2131165588;
		public static int layout_setting_accounts_now_dollars_accounts_dollars_bottom_des_width= 2131165589;
		public static int layout_setting_accounts_now_dollars_accounts_dollars_conditions_width= 2131165590;
		public static int layout_setting_accounts_now_dollars_accounts_dollars_marginRight= 2131165591;
		public static int layout_setting_accounts_now_dollars_accounts_dollars_paddingTop= 2131165592;
		public static int layout_setting_accounts_now_dollars_accounts_dollars_value_width= 2131165593;
		public static int layout_setting_accounts_now_dollars_dollars_vergridview_height= 2131165594;
		public static int layout_setting_accounts_now_dollars_new_dollars_confirm_marginLeft= 2131165595;
		public static int layout_setting_accounts_now_dollars_new_dollars_confirm_marginTop= 2131165596;
		public static int layout_setting_accounts_now_dollars_new_dollars_confirm_width= 2131165597;
		public static int layout_setting_accounts_now_dollars_success_now_dollars_back_channel_width= 2131165598;
		public static int layout_setting_accounts_now_dollars_success_now_dollars_info_marginTop= 2131165599;
		public static int layout_setting_accounts_now_dollars_tv_enter_pin_marginTop= 2131165600;
		public static int layout_setting_accounts_now_id_email_account_disconnect_btn_width= 2131165601;
		public static int layout_setting_accounts_now_id_email_account_disconnect_des_width= 2131165602;
		public static int layout_setting_accounts_now_id_email_account_now_id_top_des_width= 2131165603;
		public static int layout_setting_accounts_now_id_email_confirm_pin_tv_enter_pin_width= 2131165604;
		public static int layout_setting_accounts_now_id_email_connection_code_imageView_height= 2131165605;
		public static int layout_setting_accounts_now_id_email_connection_code_imageView_marginTop= 2131165606;
		public static int layout_setting_accounts_now_id_email_connection_code_imageView_width= 2131165607;
		public static int layout_setting_accounts_now_id_email_connection_code_now_id_code_des_width= 2131165608;
		public static int layout_setting_accounts_now_id_email_paddingStart= 2131165609;
		public static int layout_setting_tv_settings_remote_control_and_hdmi_cec_height= 2131165610;
		public static int layout_setting_tv_settings_remote_control_and_hdmi_cec_width= 2131165611;
		public static int layout_setting_tvsetting_background_linearLayout_width= 2131165612;
		public static int layout_setting_user_setting_match_alert_all_match_alert_right_layout_paddingRight= 2131165613;
		public static int layout_setting_user_setting_match_alert_all_match_select_team_title_marginTop= 2131165614;
		public static int setting_item_team_view_paddingLeft= 2131166954;
	
	}
	
	public static final class drawable {
		private drawable() {
			
		}

		public static int bg_bills_pin= 2131230900;
		public static int circle_pink= 2131231007;
		public static int icon_ok= 2131231408;
		public static int n_selector_left_arrow= 2131231621;
		public static int n_selector_right_arrow= 2131231627;
		public static int progressbar_bg= 2131231761;
		public static int shape_orange_circle= 2131231873;
		public static int upgrade_to_hd_example= 2131231968;
	}
	
	public static final class id {
		private id() {
			
		}
		
		public static int btn_dtt_start_tuning= 2131431299;
		public static int progress_setting_channel_tuning= 2131431300;
		public static int tv_dtt_channel_frequency= 2131431301;
		public static int tv_dtt_channel_list= 2131431302;
		public static int tv_dtt_header_tuned_channels= 2131431303;
		public static int tv_dtt_tips= 2131431304;
		public static int tv_dtt_tuning_percent= 2131431305;
		public static int abbv_item= 2131427353;
		public static int abv= 2131427355;
		public static int abv_close= 2131427358;
		public static int abv_pack_detail= 2131427366;
		public static int abv_pay_method= 2131427368;
		public static int account_now_id_pwd_confirm= 2131427407;
		public static int accounts_dollars= 2131427408;
		public static int accounts_dollars_bottom_des= 2131427409;
		public static int accounts_dollars_conditions= 2131427410;
		public static int accounts_dollars_date= 2131427411;
		public static int accounts_dollars_des= 2131427412;
		public static int accounts_dollars_price= 2131427413;
		public static int accounts_dollars_success_des= 2131427414;
		public static int accounts_dollars_vaild= 2131427415;
		public static int accounts_dollars_value= 2131427416;
		public static int background_value= 2131427496;
		public static int bills_latesttransactions= 2131427517;
		public static int btn_channel= 2131427556;
		public static int btn_left_arrow= 2131427572;
		public static int btn_on_demand= 2131427577;
		public static int btn_right_arrow= 2131427583;
		public static int cb_agree= 2131427615;
		public static int checkbox_team= 2131427635;
		public static int cl_root= 2131427648;
		public static int classifications= 2131427651;
		public static int dollars_vergridview= 2131427771;
		public static int dtt_cahnnel_fragment= 2131427782;
		public static int edt_contact_number= 2131427792;
		public static int edt_existing_pin= 2131427793;
		public static int edt_id= 2131427794;
		public static int edt_new_pin= 2131427795;
		public static int edt_now_id_account= 2131427796;
		public static int edt_re_enter_new_pin= 2131427799;
		public static int ehtv_Terms_Conditions= 2131427802;
		public static int ehtv_accounts= 2131427803;
		public static int ehtv_accounts_now_id_email= 2131427804;
		public static int ehtv_android_tv_settings= 2131427805;
		public static int ehtv_aspect_ratio= 2131427806;
		public static int ehtv_background_video= 2131427807;
		public static int ehtv_cec_setting= 2131427808;
		public static int ehtv_change_pin_confirm= 2131427809;
		public static int ehtv_change_pin_forgot_pin= 2131427810;
		public static int ehtv_channel_tuning= 2131427811;
		public static int ehtv_forgot_pin_confirm= 2131427812;
		public static int ehtv_hdmi_cec= 2131427813;
		public static int ehtv_help= 2131427814;
		public static int ehtv_help_home_screen= 2131427815;
		public static int ehtv_help_new_home_screen= 2131427816;
		public static int ehtv_help_new_remote_control= 2131427817;
		public static int ehtv_help_new_tv_guide= 2131427818;
		public static int ehtv_help_now_dollars= 2131427819;
		public static int ehtv_help_now_video_express_first= 2131427820;
		public static int ehtv_help_wifi_setup= 2131427821;
		public static int ehtv_history_settings= 2131427822;
		public static int ehtv_important_information= 2131427823;
		public static int ehtv_ir_pairing= 2131427824;
		public static int ehtv_language= 2131427825;
		public static int ehtv_manage_devices= 2131427826;
		public static int ehtv_mini_guide= 2131427827;
		public static int ehtv_now_tv_terms_and_conditions= 2131427828;
		public static int ehtv_parental_lock= 2131427829;
		public static int ehtv_parental_lock_confirm= 2131427830;
		public static int ehtv_remote_control_and_hdmi_cec= 2131427831;
		public static int ehtv_switch_user= 2131427832;
		public static int ehtv_terms_of_use= 2131427833;
		public static int ehtv_terms_of_use_classifications= 2131427834;
		public static int ehtv_terms_of_use_live_chat= 2131427835;
		public static int ehtv_tv_settings= 2131427836;
		public static int ehtv_upgrade_to_hd= 2131427837;
		public static int ehtv_upgrade_to_hd_Terms_Conditions= 2131427838;
		public static int ehtv_upgrade_to_hd_channel_list= 2131427839;
		public static int ehtv_upgrade_to_hd_subscribe_now= 2131427840;
		public static int ehtv_user_settings= 2131427841;
		public static int ehtv_video_tutorials= 2131427842;
		public static int fg_main= 2131427958;
		public static int fl_pop= 2131428040;
		public static int focus_catcher= 2131428051;
		public static int forgot_password_blur_view= 2131428055;
		public static int getnow_id_code_btn= 2131428073;
		public static int guideline3= 2131428114;
		public static int guideline_left= 2131428120;
		public static int hdmi_cec_setting= 2131428123;
		public static int hgv= 2131428126;
		public static int hgv_current= 2131428128;
		public static int hgv_previous= 2131428129;
		public static int item_dollar_view= 2131428194;
		public static int item_locked_channels= 2131428195;
		public static int item_subscription_overview= 2131428206;
		public static int iv_class_1= 2131428254;
		public static int iv_class_2a= 2131428255;
		public static int iv_class_2b= 2131428256;
		public static int iv_class_3= 2131428257;
		public static int iv_class_m= 2131428258;
		public static int iv_ok= 2131428290;
		public static int iv_qr_code= 2131428303;
		public static int layout_adult_zone_registration_confirm= 2131428381;
		public static int layout_adult_zone_registration_fail= 2131428382;
		public static int layout_adult_zone_registration_pin= 2131428383;
		public static int layout_adult_zone_registration_success= 2131428384;
		public static int layout_all_subscribed_channels= 2131428385;
		public static int layout_channels= 2131428386;
		public static int layout_locked_channels= 2131428392;
		public static int layout_ondemand= 2131428395;
		public static int layout_subscription_overview= 2131428398;
		public static int line_tab= 2131428442;
		public static int live_chat= 2131428451;
		public static int ll_class_3= 2131428480;
		public static int ll_class_m= 2131428481;
		public static int lly_grid_title= 2131428508;
		public static int login_now_id= 2131428521;
		public static int logout= 2131428528;
		public static int logout_button= 2131428529;
		public static int logout_reminder= 2131428530;
		public static int now_dollar_qr_code_image_view= 2131428690;
		public static int now_dollar_qr_code_title= 2131428691;
		public static int now_dollars_back_channel= 2131428692;
		public static int now_dollars_info= 2131428693;
		public static int now_dollars_view= 2131428694;
		public static int now_id= 2131428695;
		public static int now_id_account= 2131428696;
		public static int now_id_account_pin_confirm= 2131428697;
		public static int now_id_code= 2131428698;
		public static int now_id_code_des= 2131428699;
		public static int now_id_code_des1= 2131428700;
		public static int now_id_email_code_layout= 2131428701;
		public static int now_id_email_forgot_pin= 2131428702;
		public static int now_id_title= 2131428703;
		public static int nowtv_setting= 2131428705;
		public static int password_input= 2131428750;
		public static int pin_code_disconnect_title= 2131428763;
		public static int progressBar= 2131428855;
		public static int pwd_input= 2131428860;
		public static int qr_code_layout= 2131428863;
		public static int qr_code_my_account= 2131428864;
		public static int radio_leagues= 2131428868;
		public static int radiogroup_history_settings= 2131428869;
		public static int radiogroup_language= 2131428870;
		public static int radiogroup_mini_guide= 2131428871;
		public static int rb_history_settings_off= 2131428890;
		public static int rb_history_settings_on= 2131428891;
		public static int rb_language_chinese= 2131428892;
		public static int rb_language_english= 2131428893;
		public static int rb_mini_guide_settings_off= 2131428894;
		public static int rb_mini_guide_settings_on= 2131428895;
		public static int recyclerview_all_subscribed_channels= 2131428900;
		public static int recyclerview_locked_channels= 2131428901;
		public static int recyclerview_ondemand= 2131428902;
		public static int sclv_desc= 2131428938;
		public static int settingPageSwitcher= 2131428972;
		public static int setting_accounts= 2131428973;
		public static int setting_accounts_change_pin= 2131428974;
		public static int setting_accounts_forgot_pin= 2131428975;
		public static int setting_accounts_parental_lock= 2131428976;
		public static int setting_accounts_parental_lock_channel= 2131428977;
		public static int setting_blur_view= 2131428978;
		public static int setting_dollars_layout= 2131428979;
		public static int setting_dollars_success_layout= 2131428980;
		public static int setting_fragment= 2131428981;
		public static int setting_help_video_tutorials= 2131428982;
		public static int setting_logout= 2131428983;
		public static int setting_terms_of_use_all= 2131428984;
		public static int setting_terms_of_use_important_information= 2131428985;
		public static int setting_terms_of_use_nowtv_terms_conditions= 2131428986;
		public static int setting_tv_setting_mini_guide_setting= 2131428987;
		public static int setting_tv_setting_remote_control= 2131428988;
		public static int setting_tv_settings= 2131428989;
		public static int setting_tv_upgrade_to_hd_channels= 2131428990;
		public static int setting_upgrade_to_hd= 2131428991;
		public static int setting_upgrade_to_hd_img= 2131428992;
		public static int setting_user_setting= 2131428993;
		public static int setting_user_setting_history_setting= 2131428994;
		public static int setting_user_setting_language_setting= 2131428995;
		public static int settings_help= 2131428996;
		public static int tiedt_pin= 2131429117;
		public static int tiedt_pin_code_error= 2131429118;
		public static int tv_account_name= 2131429198;
		public static int tv_account_name_txt= 2131429199;
		public static int tv_account_no= 2131429200;
		public static int tv_account_no_txt= 2131429201;
		public static int tv_accounts_nowid_title= 2131429202;
		public static int tv_accounts_title= 2131429203;
		public static int tv_all_subscribed_channels= 2131429209;
		public static int tv_app_version= 2131429210;
		public static int tv_cec_title= 2131429216;
		public static int tv_channel_name= 2131429219;
		public static int tv_channel_number= 2131429220;
		public static int tv_channels= 2131429221;
		public static int tv_class_1= 2131429224;
		public static int tv_class_2a= 2131429225;
		public static int tv_class_2b= 2131429226;
		public static int tv_class_2b_title= 2131429227;
		public static int tv_class_3= 2131429228;
		public static int tv_class_3_title= 2131429229;
		public static int tv_classification= 2131429230;
		public static int tv_commitment_date= 2131429239;
		public static int tv_contact_number= 2131429241;
		public static int tv_contact_number_error= 2131429242;
		public static int tv_contact_number_tips= 2131429243;
		public static int tv_current_amout= 2131429246;
		public static int tv_current_balance= 2131429247;
		public static int tv_current_balance_subtxt= 2131429248;
		public static int tv_current_balance_txt= 2131429249;
		public static int tv_current_charges= 2131429250;
		public static int tv_date= 2131429251;
		public static int tv_date_txt= 2131429252;
		public static int tv_desc= 2131429255;
		public static int tv_enter_pin= 2131429267;
		public static int tv_existing_pin= 2131429277;
		public static int tv_forget_pin= 2131429280;
		public static int tv_forgot_pin= 2131429281;
		public static int tv_id= 2131429299;
		public static int tv_id_tips= 2131429300;
		public static int tv_important_information_content= 2131429301;
		public static int tv_live_chat= 2131429306;
		public static int tv_live_chat_1= 2131429307;
		public static int tv_live_chat_2= 2131429308;
		public static int tv_locked_channels= 2131429309;
		public static int tv_new_pin= 2131429331;
		public static int tv_now_dollar_reminder= 2131429337;
		public static int tv_nowtv_terms_conditions_content= 2131429339;
		public static int tv_ondemand= 2131429342;
		public static int tv_parental_lock_tips= 2131429350;
		public static int tv_payment= 2131429351;
		public static int tv_payment_txt= 2131429352;
		public static int tv_pin_code_error= 2131429354;
		public static int tv_previour_charges= 2131429358;
		public static int tv_previous_amout= 2131429359;
		public static int tv_purchase= 2131429374;
		public static int tv_r_and_c_title= 2131429375;
		public static int tv_re_enter_new_pin= 2131429380;
		public static int tv_registration_id_error= 2131429381;
		public static int tv_reminder= 2131429382;
		public static int tv_select_your_language= 2131429394;
		public static int tv_service_date= 2131429395;
		public static int tv_set_type_of_identification= 2131429396;
		public static int tv_setting_backgroud_video= 2131429397;
		public static int tv_setting_sub_title1= 2131429405;
		public static int tv_setting_sub_title2= 2131429406;
		public static int tv_setting_title= 2131429407;
		public static int tv_setting_upgrade_to_hd_subscribe_tips= 2131429408;
		public static int tv_setting_upgrade_to_hd_subtitle= 2131429409;
		public static int tv_setting_upgrade_to_hd_title= 2131429410;
		public static int tv_sub_title= 2131429414;
		public static int tv_switch_user= 2131429423;
		public static int tv_title= 2131429435;
		public static int tv_total_bill_amount= 2131429436;
		public static int tv_type= 2131429438;
		public static int tv_type_of_identification= 2131429439;
		public static int tv_type_sub_title= 2131429440;
		public static int tv_type_title= 2131429441;
		public static int tv_upgrade_to_hd_channels_content= 2131429446;
		public static int tv_upgrade_to_hd_channels_content_title= 2131429447;
		public static int tv_upgrade_to_hd_channels_description= 2131429448;
		public static int tv_upgrade_to_hd_channels_description_title= 2131429449;
		public static int tv_upgrade_to_hd_channels_tips= 2131429450;
		public static int tv_upgrade_to_hd_channels_title= 2131429451;
		public static int tv_user_name= 2131429453;
		public static int tv_user_nickname= 2131429454;
		public static int tv_user_setting_sub_title1= 2131429455;
		public static int tv_user_setting_title= 2131429456;
		public static int view_mask= 2131429504;
		public static int view_over_black= 2131429506;
	
	}
	
	public static final class integer {
		private integer() {
			
		}
		
		public static int setting_animation_duration= 2131492974;
	}
	
	public static final class layout {
		private layout() {
			
		}
		
		public static int activity_adult_zone_registration= 2131623965;
		public static int activity_bills_nlatest_transactions= 2131623966;
		public static int activity_dtt_channel_tuning= 2131623969;
		public static int activity_setting= 2131623993;
		public static int fragment_bill_item_detail= 2131624062;
		public static int fragment_bill_summary= 2131624063;
		public static int fragment_bills_nlatest_transactions= 2131624064;
		public static int fragment_pack_details= 2131624074;
		public static int fragment_pack_details_breakdown= 2131624075;
		public static int fragment_payment_method= 2131624076;
		public static int fragment_setting= 2131624079;
		public static int item_bill= 2131624090;
		public static int item_bill_detail= 2131624091;
		public static int item_bill_pack= 2131624092;
		public static int item_bill_sum= 2131624093;
		public static int item_dollars_listitem= 2131624096;
		public static int item_library= 2131624098;
		public static int item_library_info= 2131624099;
		public static int item_locked_channels= 2131624101;
		public static int item_subscription_overview= 2131624109;
		public static int item_tuned_channels= 2131624113;
		public static int layout_hdmi_cec_setting= 2131624131;
		public static int layout_loading_progress_view= 2131624133;
		public static int layout_setting= 2131624137;
		public static int layout_setting_accounts= 2131624138;
		public static int layout_setting_accounts_bills_and_latest_transactions= 2131624139;
		public static int layout_setting_accounts_change_pin= 2131624140;
		public static int layout_setting_accounts_forgot_pin= 2131624141;
		public static int layout_setting_accounts_now_dollars= 2131624142;
		public static int layout_setting_accounts_now_dollars_success= 2131624143;
		public static int layout_setting_accounts_now_id_email_confirm_pin= 2131624144;
		public static int layout_setting_accounts_now_id_email_connection_code= 2131624145;
		public static int layout_setting_accounts_now_player_mobile_app= 2131624146;
		public static int layout_setting_accounts_parental_lock= 2131624147;
		public static int layout_setting_accounts_parental_lock_channel= 2131624148;
		public static int layout_setting_android_tv_setting= 2131624149;
		public static int layout_setting_empty= 2131624150;
		public static int layout_setting_help= 2131624151;
		public static int layout_setting_help_video_tutorials= 2131624152;
		public static int layout_setting_logout= 2131624153;
		public static int layout_setting_null= 2131624154;
		public static int layout_setting_switch_user_setting= 2131624155;
		public static int layout_setting_terms_of_use= 2131624156;
		public static int layout_setting_terms_of_use_classifications= 2131624157;
		public static int layout_setting_terms_of_use_important_information= 2131624158;
		public static int layout_setting_terms_of_use_live_chat= 2131624159;
		public static int layout_setting_terms_of_use_nowtv_terms_conditions= 2131624160;
		public static int layout_setting_tv_settings= 2131624161;
		public static int layout_setting_tv_settings_mini_guide_setting= 2131624162;
		public static int layout_setting_tv_settings_remote_control_and_hdmi_cec= 2131624163;
		public static int layout_setting_tv_settings_upgrade_to_hd_channels= 2131624164;
		public static int layout_setting_tv_settings_upgrade_to_hd_setting= 2131624165;
		public static int layout_setting_tvsetting_background= 2131624166;
		public static int layout_setting_user_setting= 2131624167;
		public static int layout_setting_user_setting_history_setting= 2131624168;
		public static int layout_setting_user_setting_language_setting= 2131624169;
		public static int setting_item_leagues_view= 2131624487;
		public static int setting_item_team_view= 2131624488;
		public static int v_pin_view= 2131624497;
	}
	
	public static final class mipmap {
		private mipmap() {
			
		}
		
		public static int arrow_left_normal= 2131820544;
		public static int arrow_left_selected= 2131820545;
		public static int arrow_right_normal= 2131820546;
		public static int arrow_right_selected= 2131820547;
	}
	
	public static final class string {
		private string() {
			
		}
		
		public static int tv_language_dtt_frequency= 2132018546;
		public static int tv_language_dtt_no_channels= 2132018547;
		public static int tv_language_dtt_tuned= 2132018549;
		public static int tv_language_dtt_tuner_unavailable= 2132018550;
		public static int tv_language_dtt_tuning= 2132018551;
		public static int tv_language_dtt_tuning_percent= 2132018552;
		public static int account_name= 2132017182;
		public static int account_no= 2132017183;
		public static int amount= 2132017197;
		public static int app_version= 2132017201;
		public static int as_of= 2132017203;
		public static int bills_amp_latest_transactions= 2132017212;
		public static int channel= 2132017240;
		public static int channels= 2132017251;
		public static int classifications= 2132017256;
		public static int classifications_1= 2132017257;
		public static int classifications_2a= 2132017258;
		public static int classifications_2b= 2132017259;
		public static int classifications_2b_title= 2132017260;
		public static int classifications_3= 2132017261;
		public static int classifications_3_title= 2132017262;
		public static int classifications_channel_18_desc= 2132017263;
		public static int classifications_channel_adult= 2132017264;
		public static int classifications_channel_adult_desc= 2132017265;
		public static int classifications_channel_children= 2132017266;
		public static int classifications_channel_children_desc= 2132017267;
		public static int classifications_channel_general= 2132017268;
		public static int classifications_channel_general_desc= 2132017269;
		public static int classifications_channel_pg_desc= 2132017270;
		public static int classifications_channel_restricted_to_18_over= 2132017271;
		public static int classifications_channel_shopping= 2132017272;
		public static int classifications_channel_shopping_desc= 2132017273;
		public static int commitment_end_date= 2132017278;
		public static int current_balance= 2132017309;
		public static int current_charges= 2132017310;
		public static int current_payment_method= 2132017311;
		public static int description= 2132017323;
		public static int domain_atv_webtv= 2132017372;
		public static int enter_pin= 2132017392;
		public static int enter_pin_reminder= 2132017393;
		public static int forgot_pin= 2132017611;
		public static int hk= 2132017628;
		public static int latest_bill= 2132017665;
		public static int live_chat_1= 2132017716;
		public static int live_chat_2= 2132017717;
		public static int monthly_charges= 2132017785;
		public static int now_dollar_qr_code_content= 2132017925;
		public static int now_dollar_qr_code_title= 2132017926;
		public static int now_dollar_qr_code_url= 2132017927;
		public static int now_dollar_reminder= 2132017928;
		public static int now_id_password= 2132017930;
		public static int on_demand_services= 2132017939;
		public static int other_service_charges= 2132017946;
		public static int pack= 2132017949;
		public static int pack_details= 2132017954;
		public static int payment_method= 2132017985;
		public static int payment_method_desc= 2132017986;
		public static int previous_charges= 2132018038;
		public static int refers_to_monthly_charges_for_subscriptions_without_commitment_periods= 2132018139;
		public static int service_date= 2132018181;
		public static int setting_current_user= 2132018182;
		public static int setting_help_video_tutorials= 2132018183;
		public static int setting_last_tuned_channel= 2132018184;
		public static int setting_now_tv_setting= 2132018185;
		public static int setting_on= 2132018186;
		public static int setting_setting= 2132018187;
		public static int setting_switch_user= 2132018188;
		public static int setting_tv_settings_channel_tuning= 2132018189;
		public static int setting_tv_settings_mini_guide_settings= 2132018190;
		public static int setting_user_settings= 2132018191;
		public static int subscriptions= 2132018228;
		public static int terms_of_use_classifications_baogu= 2132018236;
		public static int terms_of_use_classifications_channel= 2132018237;
		public static int terms_of_use_classifications_hbo= 2132018238;
		public static int terms_of_use_classifications_movie= 2132018239;
		public static int terms_of_use_classifications_now_video= 2132018240;
		public static int total_bill_amount_hk= 2132018256;
		public static int tv_account_close= 2132018258;
		public static int tv_account_confirm_change= 2132018259;
		public static int tv_account_message_setting= 2132018260;
		public static int tv_account_message_setting_no= 2132018261;
		public static int tv_account_message_setting_request= 2132018262;
		public static int tv_account_message_setting_yes= 2132018263;
		public static int tv_account_now_dollars_count= 2132018264;
		public static int tv_account_now_dollars_des= 2132018265;
		public static int tv_account_now_dollars_expiry_date= 2132018266;
		public static int tv_account_now_dollars_expiry_date_na= 2132018267;
		public static int tv_account_now_dollars_item_price= 2132018268;
		public static int tv_account_now_dollars_item_price_title= 2132018269;
		public static int tv_account_now_dollars_item_step= 2132018270;
		public static int tv_account_now_dollars_item_valid= 2132018271;
		public static int tv_account_now_dollars_success_back_channel= 2132018272;
		public static int tv_account_now_dollars_success_des= 2132018273;
		public static int tv_account_now_dollars_success_info= 2132018274;
		public static int tv_account_now_dollars_title= 2132018275;
		public static int tv_account_nowid_connect_code_title= 2132018276;
		public static int tv_account_nowid_connected_code_buttom= 2132018277;
		public static int tv_account_nowid_connected_code_des= 2132018278;
		public static int tv_account_nowid_connected_code_des1= 2132018279;
		public static int tv_account_nowid_disconnect_from= 2132018280;
		public static int tv_account_nowid_email_title= 2132018281;
		public static int tv_forgot_pin_reset_success= 2132018288;
		public static int tv_language_4k_uhd_all_in_one= 2132018294;
		public static int tv_language_Lock_all_On_Demand_adult_content_only= 2132018295;
		public static int tv_language_accounts= 2132018297;
		public static int tv_language_add_to_watchlist= 2132018301;
		public static int tv_language_agree_to_the_terms_and_conditions= 2132018304;
		public static int tv_language_agree_to_the_terms_and_conditions_required= 2132018305;
		public static int tv_language_all_subscribed_channels= 2132018308;
		public static int tv_language_android_tv_box_settings= 2132018309;
		public static int tv_language_aspect_ratio= 2132018311;
		public static int tv_language_automatic= 2132018312;
		public static int tv_language_background_video= 2132018314;
		public static int tv_language_business_registration= 2132018316;
		public static int tv_language_change_pin= 2132018317;
		public static int tv_language_change_pin_success= 2132018318;
		public static int tv_language_channel= 2132018319;
		public static int tv_language_chinese= 2132018321;
		public static int tv_language_coming_up= 2132018324;
		public static int tv_language_confirm_change= 2132018326;
		public static int tv_language_contact_number= 2132018327;
		public static int tv_language_contact_number_tips= 2132018328;
		public static int tv_language_device_settings= 2132018331;
		public static int tv_language_dtt_channel_tuning= 2132018333;
		public static int tv_language_english= 2132018334;
		public static int tv_language_existing_pin= 2132018339;
		public static int tv_language_first_four_numberic= 2132018344;
		public static int tv_language_forgot_pin_digits_required= 2132018348;
		public static int tv_language_forgot_pin_id_types= 2132018349;
		public static int tv_language_forgot_pin_terms_and_conditions= 2132018350;
		public static int tv_language_forgot_pin_tips= 2132018351;
		public static int tv_language_hdmi_cec= 2132018355;
		public static int tv_language_hdmi_cec_tips= 2132018356;
		public static int tv_language_help= 2132018357;
		public static int tv_language_history_settings= 2132018358;
		public static int tv_language_history_settings_tips= 2132018359;
		public static int tv_language_hkid= 2132018360;
		public static int tv_language_home_screen= 2132018362;
		public static int tv_language_home_screen_settings= 2132018363;
		public static int tv_language_home_screen_settings_tips= 2132018364;
		public static int tv_language_important_information= 2132018366;
		public static int tv_language_interactive_game_t_and_c= 2132018367;
		public static int tv_language_ir_pairing= 2132018368;
		public static int tv_language_language_tips= 2132018369;
		public static int tv_language_last_tuned_channel= 2132018370;
		public static int tv_language_loading= 2132018372;
		public static int tv_language_lock_all_on_demand_content= 2132018373;
		public static int tv_language_locked_channels= 2132018375;
		public static int tv_language_login_now_id= 2132018376;
		public static int tv_language_logout= 2132018377;
		public static int tv_language_logout_now_id= 2132018378;
		public static int tv_language_logout_reminder= 2132018379;
		public static int tv_language_manage_devices= 2132018380;
		public static int tv_language_match_alert= 2132018381;
		public static int tv_language_mini_guide_settings= 2132018385;
		public static int tv_language_mini_guide_tips= 2132018386;
		public static int tv_language_more_info= 2132018389;
		public static int tv_language_mute= 2132018390;
		public static int tv_language_netflix_info= 2132018395;
		public static int tv_language_new_pin= 2132018396;
		public static int tv_language_now_dollars= 2132018399;
		public static int tv_language_now_id= 2132018400;
		public static int tv_language_now_id_email= 2132018401;
		public static int tv_language_now_tv_android_tv_box= 2132018402;
		public static int tv_language_now_tv_android_tv_box_title= 2132018403;
		public static int tv_language_now_tv_terms_and_conditions= 2132018406;
		public static int tv_language_nowtv_settings= 2132018407;
		public static int tv_language_off= 2132018408;
		public static int tv_language_on_now= 2132018411;
		public static int tv_language_parental_control= 2132018414;
		public static int tv_language_parental_lock= 2132018415;
		public static int tv_language_parental_lock_tips= 2132018416;
		public static int tv_language_passport= 2132018417;
		public static int tv_language_pin_digits_tips= 2132018419;
		public static int tv_language_pin_match_tips= 2132018422;
		public static int tv_language_polling= 2132018425;
		public static int tv_language_race_card= 2132018426;
		public static int tv_language_race_result= 2132018427;
		public static int tv_language_re_enter_new_pin= 2132018428;
		public static int tv_language_remote_control_and_hdmi_cec= 2132018430;
		public static int tv_language_remove_from_list= 2132018431;
		public static int tv_language_restart= 2132018434;
		public static int tv_language_restricted_channel= 2132018435;
		public static int tv_language_restricted_channels= 2132018436;
		public static int tv_language_select= 2132018446;
		public static int tv_language_setting_off= 2132018449;
		public static int tv_language_setting_on= 2132018450;
		public static int tv_language_terms_and_conditions= 2132018461;
		public static int tv_language_terms_of_use= 2132018462;
		public static int tv_language_tv_recording_service_terms_and_conditions= 2132018466;
		public static int tv_language_tv_settings= 2132018467;
		public static int tv_language_type_of_identification= 2132018468;
		public static int tv_language_unlock_all_on_demand_content= 2132018469;
		public static int tv_language_upgrade_to_hd= 2132018471;
		public static int tv_language_upgrade_to_hd_terms_and_conditions= 2132018472;
		public static int tv_language_user_settings= 2132018473;
		public static int tv_language_video_tutorials= 2132018474;
		public static int tv_language_video_tutorials_home_screen= 2132018475;
		public static int tv_language_video_tutorials_home_screen_des= 2132018476;
		public static int tv_language_video_tutorials_home_screen_productId= 2132018477;
		public static int tv_language_video_tutorials_new_home_screen= 2132018478;
		public static int tv_language_video_tutorials_new_home_screen_des= 2132018479;
		public static int tv_language_video_tutorials_new_home_screen_productId= 2132018480;
		public static int tv_language_video_tutorials_new_now_dollars= 2132018481;
		public static int tv_language_video_tutorials_new_now_dollars_des= 2132018482;
		public static int tv_language_video_tutorials_new_now_dollars_productId= 2132018483;
		public static int tv_language_video_tutorials_new_now_video_express_first= 2132018484;
		public static int tv_language_video_tutorials_new_now_video_express_first_des= 2132018485;
		public static int tv_language_video_tutorials_new_now_video_express_first_productId= 2132018486;
		public static int tv_language_video_tutorials_new_remote_control= 2132018487;
		public static int tv_language_video_tutorials_new_remote_control_des= 2132018488;
		public static int tv_language_video_tutorials_new_remote_control_productId= 2132018489;
		public static int tv_language_video_tutorials_new_tv_guide= 2132018490;
		public static int tv_language_video_tutorials_new_tv_guide_des= 2132018491;
		public static int tv_language_video_tutorials_new_tv_guide_des_productId= 2132018492;
		public static int tv_language_video_tutorials_wifi_setup= 2132018493;
		public static int tv_language_video_tutorials_wifi_setup_des= 2132018494;
		public static int tv_language_video_tutorials_wifi_setup_productId= 2132018495;
		public static int tv_language_watch_on_demand= 2132018500;
		public static int tv_setting_background_video_adjust_des= 2132018522;
		public static int unbilled= 2132018525;
		public static int video= 2132018539;
	}
	
	public static final class style {
		private style() {
			
		}
		
		public static int LoadingProgress= 2132083036;
		public static int NowDollarQRCodeTitle= 2132083060;
		public static int NowDollarReminder= 2132083061;
		public static int NowTVInputLayout= 2132083062;
		public static int NowTVInputLayoutErrorStyle= 2132083063;
		public static int NowTVInputLayoutFloatingStyle= 2132083064;
		public static int NowTVScrollViewStyle= 2132083065;
		public static int NowTVTextViewInScrollViewStyle= 2132083066;
		public static int Theme_NowTVSetting= 2132083491;
	}
	
	public static final class xml {
		private xml() {
			
		}
		
		public static int network_security_config= 2132279298;
	}
}
