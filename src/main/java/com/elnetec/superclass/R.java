package com.elnetec.superclass;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int dialog_enter=0x7f040000;
        public static final int dialog_exit=0x7f040001;
        public static final int sild_down=0x7f040002;
        public static final int sild_in=0x7f040003;
        public static final int sild_off=0x7f040004;
        public static final int sild_on=0x7f040005;
        public static final int sild_out=0x7f040006;
        public static final int sild_stop=0x7f040007;
        public static final int sild_up=0x7f040008;
    }
    public static final class attr {
        public static final int centerValue=0x7f010002;
        /**  Left Image
         */
        public static final int leftImageSrc=0x7f010001;
        public static final int rightImageSrc=0x7f010000;
        public static final int rightValue=0x7f010003;
        /** 
        Must use reference to theme resource<br/>
        <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
        or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
<p>May be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>none</code></td><td><code>0</code></td><td></td></tr>
</table>
         */
        public static final int switchStyle=0x7f010004;
        public static final int textAllCaps=0x7f010014;
        public static final int textColor=0x7f01000d;
        public static final int textColorHighlight=0x7f010011;
        public static final int textColorHint=0x7f010012;
        public static final int textColorLink=0x7f010013;
        /** 
        Size of the text. Recommended dimension type for text is "sp" for scaled-pixels (example: 15sp).<br/>
<p>Must be a dimension value, which is a floating point number appended with a
unit such as "<code>14.5sp</code>".
Available units are: px (pixels), dp (density-independent
pixels), sp (scaled pixels based on preferred font size), in
(inches), and mm (millimeters).</p>
<p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.</p>
         */
        public static final int textSize=0x7f01000e;
        public static final int textStyle=0x7f01000f;
        public static final int thumb=0x7f010005;
        /**  Text to use when the switch is in the checked/"on" state. 
         */
        public static final int textOn=0x7f010007;
        public static final int textOff=0x7f010008;
        public static final int thumbTextPadding=0x7f010009;
        public static final int track=0x7f010006;
        /** 
        Default text typeface.
<p>May be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>normal</code></td><td><code>0</code></td><td>Normal font</td></tr>
<tr><td><code>sans</code></td><td><code>1</code></td><td>Sans font</td></tr>
<tr><td><code>serif</code></td><td><code>2</code></td><td>Serif font</td></tr>
<tr><td><code>monospace</code></td><td><code>3</code></td><td>Monospace font</td></tr>
</table>
         */
        public static final int typeface=0x7f010010;
        public static final int switchTextAppearance=0x7f01000a;
        public static final int switchPadding=0x7f01000c;
        public static final int switchMinWidth=0x7f01000b;
    }
    public static final class color {
        public static final int Noteback=0x7f05003c;
        public static final int Text=0x7f05003a;
        public static final int ToDayText=0x7f05003b;
        public static final int activity_allremember_item_title_bg=0x7f05003d;
        public static final int black=0x7f050005;
        public static final int black_gray=0x7f050019;
        public static final int blue=0x7f050008;
        public static final int br0=0x7f050039;
        public static final int calendar_background=0x7f05001c;
        public static final int calendar_zhe_day=0x7f05001e;
        public static final int contents_text=0x7f05002d;
        public static final int dan_gray=0x7f050016;
        public static final int dan_orange=0x7f050015;
        public static final int danse=0x7f050029;
        public static final int daohang=0x7f05002c;
        public static final int dark_red=0x7f050013;
        public static final int deep_color=0x7f050010;
        public static final int deep_fense=0x7f05001b;
        public static final int default_color=0x7f050011;
        public static final int encode_view=0x7f05002e;
        public static final int event_center=0x7f050022;
        public static final int fense=0x7f05001a;
        public static final int forecast_point=0x7f050038;
        public static final int frame=0x7f050037;
        public static final int gray=0x7f050006;
        public static final int green=0x7f05000b;
        public static final int green1=0x7f05000e;
        public static final int green_end=0x7f05000d;
        public static final int green_start=0x7f05000c;
        public static final int ht_textcolor_green=0x7f05003e;
        public static final int icon_yanse=0x7f050020;
        public static final int link=0x7f050007;
        public static final int mygreen=0x7f050000;
        public static final int noMonth=0x7f050023;
        public static final int orange=0x7f050014;
        public static final int orange_deep=0x7f05000a;
        public static final int possible_result_points=0x7f05002f;
        public static final int qian_blue=0x7f05001f;
        public static final int qian_green=0x7f050021;
        public static final int red=0x7f050012;
        public static final int result_minor_text=0x7f050030;
        public static final int result_points=0x7f050031;
        public static final int result_text=0x7f050032;
        public static final int result_view=0x7f050033;
        public static final int selection=0x7f05001d;
        public static final int shijianzhou=0x7f05002a;
        public static final int shijianzhou_yanse=0x7f050017;
        public static final int status_text=0x7f050034;
        public static final int tempColor=0x7f050028;
        public static final int text_6=0x7f050026;
        public static final int text_7=0x7f050027;
        public static final int title_background=0x7f050009;
        public static final int title_color=0x7f050004;
        public static final int title_text_6=0x7f050024;
        public static final int title_text_7=0x7f050025;
        public static final int transparent=0x7f050002;
        public static final int transparent1=0x7f050003;
        public static final int view=0x7f05002b;
        public static final int viewfinder_laser=0x7f050035;
        public static final int viewfinder_mask=0x7f050036;
        public static final int white=0x7f050001;
        public static final int yellow=0x7f05000f;
        public static final int zise=0x7f050018;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        public static final int dip10=0x7f06000f;
        public static final int dip5=0x7f06000e;
        public static final int half_padding=0x7f060011;
        public static final int large_margin=0x7f06000c;
        public static final int margin=0x7f06000b;
        public static final int register_margin=0x7f06000a;
        public static final int register_smallmargin=0x7f060013;
        public static final int register_text_largesize=0x7f060006;
        public static final int register_text_littlesize=0x7f060005;
        public static final int register_text_size=0x7f060002;
        public static final int register_text_smalllittlesize=0x7f060004;
        public static final int register_text_smallsize=0x7f060003;
        public static final int register_text_width=0x7f060008;
        public static final int register_title_size=0x7f060007;
        public static final int scroll_marginbottom=0x7f060009;
        public static final int small_margin=0x7f060012;
        public static final int standard_padding=0x7f060010;
        public static final int test=0x7f060014;
        public static final int tolarge_margin=0x7f06000d;
    }
    public static final class drawable {
        public static final int about_img=0x7f020000;
        public static final int aboutmessage=0x7f020001;
        public static final int add_icon=0x7f020002;
        public static final int add_kecheng_name=0x7f020003;
        public static final int add_kecheng_time=0x7f020004;
        public static final int add_nopick=0x7f020005;
        public static final int add_pick=0x7f020006;
        public static final int add_rili=0x7f020007;
        public static final int add_school_img=0x7f020008;
        public static final int add_shixiang_anniu=0x7f020009;
        public static final int add_tixing_shijian=0x7f02000a;
        public static final int add_xueke=0x7f02000b;
        public static final int agree_false=0x7f02000c;
        public static final int agree_true=0x7f02000d;
        public static final int agreement_back=0x7f02000e;
        public static final int alert_bg=0x7f02000f;
        public static final int back_btn=0x7f020010;
        public static final int banhui_icon=0x7f020011;
        public static final int barcode_gallery=0x7f020012;
        public static final int beiwang_off=0x7f020013;
        public static final int beiwang_on=0x7f020014;
        public static final int bg_spinner=0x7f020015;
        public static final int biaoyan=0x7f020016;
        public static final int bottle_back=0x7f020017;
        public static final int bottle_tip_button_nor=0x7f020018;
        public static final int bottle_tip_button_pressed=0x7f020019;
        public static final int btn_add=0x7f02001a;
        public static final int btn_addschool=0x7f02001b;
        public static final int btn_aniiu=0x7f02001c;
        public static final int btn_back=0x7f02001d;
        public static final int btn_cancle_back=0x7f02001e;
        public static final int btn_common_bg=0x7f02001f;
        public static final int btn_common_bg_f=0x7f020020;
        public static final int btn_pulldown=0x7f020021;
        public static final int btn_pullup=0x7f020022;
        public static final int btn_share=0x7f020023;
        public static final int btn_views=0x7f020024;
        public static final int btn_yes=0x7f020025;
        public static final int butten_pressed=0x7f020026;
        public static final int butten_unpress=0x7f020027;
        public static final int buzou_img=0x7f020028;
        public static final int caiyi_kecheng=0x7f020029;
        public static final int caiyi_kecheng_icon=0x7f02002a;
        public static final int check_tiixing_off=0x7f02002b;
        public static final int check_tiixing_off_seletor=0x7f02002c;
        public static final int check_tixing_on=0x7f02002d;
        public static final int common_title_bg=0x7f02002e;
        public static final int daohang_first=0x7f02002f;
        public static final int daohang_two=0x7f020030;
        public static final int daoru_image=0x7f020031;
        public static final int delect_btn=0x7f020032;
        public static final int delect_image=0x7f020033;
        public static final int delete_selector=0x7f020034;
        public static final int dili_icon=0x7f020035;
        public static final int english_icon=0x7f020036;
        public static final int explain_img=0x7f020037;
        public static final int fengeline_img=0x7f020038;
        public static final int fengexian=0x7f020039;
        public static final int four_btn=0x7f02003a;
        public static final int four_checked_off=0x7f02003b;
        public static final int four_checked_on=0x7f02003c;
        public static final int gangqing=0x7f02003d;
        public static final int guide1=0x7f02003e;
        public static final int guide2=0x7f02003f;
        public static final int guide2_1=0x7f020040;
        public static final int guide2_2=0x7f020041;
        public static final int guide2_3=0x7f020042;
        public static final int guide2_4=0x7f020043;
        public static final int guide3=0x7f020044;
        public static final int guide4=0x7f020045;
        public static final int guide_350_01=0x7f020046;
        public static final int guide_350_02=0x7f020047;
        public static final int guide_350_03=0x7f020048;
        public static final int guide_350_04=0x7f020049;
        public static final int ht_remember_left_icon=0x7f02004a;
        public static final int huaju=0x7f02004b;
        public static final int huaxue_icon=0x7f02004c;
        public static final int huihua=0x7f02004d;
        public static final int iamge=0x7f02004e;
        public static final int ic_back=0x7f02004f;
        public static final int ic_back_nor=0x7f020050;
        public static final int ic_back_sel=0x7f020051;
        public static final int ic_but_bg=0x7f020052;
        public static final int ic_but_bg_nor=0x7f020053;
        public static final int ic_but_bg_sel=0x7f020054;
        public static final int ic_launcher=0x7f020055;
        public static final int imagebackground=0x7f020056;
        public static final int img_timeline=0x7f020057;
        public static final int jiankang_icon=0x7f020058;
        public static final int jingju=0x7f020059;
        public static final int jiqiren=0x7f02005a;
        public static final int jiyixia_on=0x7f02005b;
        public static final int kecheng_listview_item=0x7f02005c;
        public static final int kecheng_setting=0x7f02005d;
        public static final int lanqiu=0x7f02005e;
        public static final int launcher_icon=0x7f02005f;
        public static final int layout_back=0x7f020060;
        public static final int layout_bg=0x7f020061;
        public static final int linearlayout_background=0x7f020062;
        public static final int lishi_icon=0x7f020063;
        public static final int listview_background=0x7f020064;
        public static final int listview_item=0x7f020065;
        public static final int login_layout=0x7f020066;
        public static final int logo=0x7f020067;
        public static final int logo_qzone=0x7f020068;
        public static final int logo_renren=0x7f020069;
        public static final int logo_sinaweibo=0x7f02006a;
        public static final int logo_wechat=0x7f02006b;
        public static final int logo_wechatfavorite=0x7f02006c;
        public static final int logo_wechatmoments=0x7f02006d;
        public static final int meishu_icon=0x7f02006e;
        public static final int num_five=0x7f02006f;
        public static final int num_four=0x7f020070;
        public static final int num_one=0x7f020071;
        public static final int num_seven=0x7f020072;
        public static final int num_six=0x7f020073;
        public static final int num_three=0x7f020074;
        public static final int num_two=0x7f020075;
        public static final int paizhao_off=0x7f020076;
        public static final int paizhao_on=0x7f020077;
        public static final int piba=0x7f020078;
        public static final int picker_background=0x7f020079;
        public static final int pinde_icon=0x7f02007a;
        public static final int pingpeng=0x7f02007b;
        public static final int popwindow_layoutback=0x7f02007c;
        public static final int popwindows_item=0x7f02007d;
        public static final int qingzhi=0x7f02007e;
        public static final int qingzhi_kecheng=0x7f02007f;
        public static final int qingzhi_kecheng_icon=0x7f020080;
        public static final int qita_kecheng=0x7f020081;
        public static final int qita_kecheng_icon=0x7f020082;
        public static final int register_layout=0x7f020083;
        public static final int register_listview_item=0x7f020084;
        public static final int remember_bottom_bg=0x7f020085;
        public static final int remember_btn=0x7f020086;
        public static final int remember_checked_off=0x7f020087;
        public static final int remember_checked_on=0x7f020088;
        public static final int remember_daohang_beiwang=0x7f020089;
        public static final int remember_daohang_btn=0x7f02008a;
        public static final int remember_daohang_jiyixia=0x7f02008b;
        public static final int remember_daohang_paizhao=0x7f02008c;
        public static final int remember_off=0x7f02008d;
        public static final int remember_on=0x7f02008e;
        public static final int round_text=0x7f02008f;
        public static final int sakesi=0x7f020090;
        public static final int search=0x7f020091;
        public static final int search_clear_normal=0x7f020092;
        public static final int search_clear_pressed=0x7f020093;
        public static final int setting_btn=0x7f020094;
        public static final int setting_checked_off=0x7f020095;
        public static final int setting_checked_on=0x7f020096;
        public static final int share=0x7f020097;
        public static final int share_layout_bac=0x7f020098;
        public static final int share_listviewitem=0x7f020099;
        public static final int share_weixin=0x7f02009a;
        public static final int share_weixing=0x7f02009b;
        public static final int share_zone=0x7f02009c;
        public static final int shareimg=0x7f02009d;
        public static final int shengwu_icon=0x7f02009e;
        public static final int shitu_btn=0x7f02009f;
        public static final int shitu_checked_no=0x7f0200a0;
        public static final int shitu_checked_on=0x7f0200a1;
        public static final int shuxue_icon=0x7f0200a2;
        public static final int sousu=0x7f0200a3;
        public static final int spinner_title_bg=0x7f0200a4;
        public static final int sport_kecheng_icon=0x7f0200a5;
        public static final int ssdk_auth_title_back=0x7f0200a6;
        public static final int ssdk_back_arr=0x7f0200a7;
        public static final int ssdk_logo=0x7f0200a8;
        public static final int ssdk_title_div=0x7f0200a9;
        public static final int swimming=0x7f0200aa;
        public static final int switch_bt_seletro=0x7f0200ab;
        public static final int switch_off=0x7f0200ac;
        public static final int switch_on=0x7f0200ad;
        public static final int tab_bg=0x7f0200ae;
        public static final int tab_down=0x7f0200af;
        public static final int taiquandao=0x7f0200b0;
        public static final int taiquandao_icon=0x7f0200b1;
        public static final int teseyueqi=0x7f0200b2;
        public static final int testerwei=0x7f0200b3;
        public static final int text_back=0x7f0200b4;
        public static final int text_back1=0x7f0200b5;
        public static final int textview_back=0x7f0200b6;
        public static final int textview_dra=0x7f0200b7;
        public static final int three_btn=0x7f0200b8;
        public static final int three_checked_off=0x7f0200b9;
        public static final int three_checked_on=0x7f0200ba;
        public static final int ticao=0x7f0200bb;
        public static final int tick=0x7f0200bc;
        public static final int time_down_icon=0x7f0200bd;
        public static final int time_kuang_icon=0x7f0200be;
        public static final int time_up_icon=0x7f0200bf;
        public static final int title_background=0x7f0200c0;
        public static final int title_img=0x7f0200c1;
        public static final int tonext_message_img=0x7f0200c2;
        public static final int touming_daoru=0x7f0200c3;
        public static final int touming_fenxiang=0x7f0200c4;
        public static final int touming_guanyu=0x7f0200c5;
        public static final int touming_qingkong=0x7f0200c6;
        public static final int touming_shezhi=0x7f0200c7;
        public static final int user_photo=0x7f0200c8;
        public static final int view_tianchong=0x7f0200c9;
        public static final int wangqiu=0x7f0200ca;
        public static final int week_bg_caiyi=0x7f0200cb;
        public static final int week_bg_qingzhi=0x7f0200cc;
        public static final int week_bg_qita=0x7f0200cd;
        public static final int weiqi=0x7f0200ce;
        public static final int welcome_android=0x7f0200cf;
        public static final int whats_new_start_btn=0x7f0200d0;
        public static final int wudao=0x7f0200d1;
        public static final int wuli_icon=0x7f0200d2;
        public static final int wushu=0x7f0200d3;
        public static final int xiangqi=0x7f0200d4;
        public static final int xiaoma_bigicon=0x7f0200d5;
        public static final int xiaoma_icon=0x7f0200d6;
        public static final int xiaotiqing=0x7f0200d7;
        public static final int xueke_kengcheng=0x7f0200d8;
        public static final int yinyue_icon=0x7f0200d9;
        public static final int yonghuxiyi=0x7f0200da;
        public static final int yujia=0x7f0200db;
        public static final int yumaoqiu=0x7f0200dc;
        public static final int yuwen=0x7f0200dd;
        public static final int yuwen_icon=0x7f0200de;
        public static final int zhengzhi_icon=0x7f0200df;
        public static final int zuomian_icon=0x7f0200e0;
        public static final int zuqiu=0x7f0200e1;
    }
    public static final class id {
        public static final int about_app_title_back_text=0x7f07000e;
        public static final int about_app_title_layout=0x7f07000d;
        public static final int action_settings=0x7f07021f;
        public static final int activity_setting_title_layout=0x7f07007a;
        public static final int activity_shitu_title_layout=0x7f0700a3;
        public static final int add_class_include=0x7f07002b;
        public static final int add_class_title_back_img=0x7f07002c;
        public static final int add_class_title_text=0x7f07002d;
        public static final int add_icon_layout=0x7f0701cd;
        public static final int add_imag_item_delete=0x7f0700d0;
        public static final int add_imag_item_image=0x7f0700cf;
        public static final int add_image_from_camera=0x7f0701a8;
        public static final int add_image_from_cancle=0x7f0701a9;
        public static final int add_image_from_photo=0x7f0701a7;
        public static final int add_image_from_text=0x7f0701a6;
        public static final int add_kecheng_layout=0x7f0701d3;
        public static final int add_kecheng_name_text=0x7f070034;
        public static final int add_name_layout=0x7f0701d6;
        public static final int add_school_edit=0x7f0700d1;
        public static final int add_school_false=0x7f0700d3;
        public static final int add_school_img=0x7f07018b;
        public static final int add_school_true=0x7f0700d2;
        public static final int add_setting_class_include=0x7f0701cf;
        public static final int add_setting_title_back_img=0x7f0701d0;
        public static final int add_shixaing_relativeLayout=0x7f0701af;
        public static final int add_shixiang=0x7f0701b0;
        public static final int add_shixiang_queding=0x7f0701b1;
        public static final int add_start_time_class=0x7f070038;
        public static final int add_start_time_cunchu_img=0x7f0700c5;
        public static final int add_start_time_img=0x7f070039;
        public static final int add_start_time_include=0x7f0700c2;
        public static final int add_start_time_text=0x7f07003a;
        public static final int add_start_time_title_back_img=0x7f0700c3;
        public static final int add_start_time_title_text=0x7f0700c4;
        public static final int add_suoxie_layout=0x7f0701d9;
        public static final int add_time_week_class=0x7f070035;
        public static final int add_time_week_img=0x7f070036;
        public static final int add_time_week_text=0x7f070037;
        public static final int add_tixing_class=0x7f07003b;
        public static final int add_tixing_img=0x7f07003c;
        public static final int add_tixing_text=0x7f07003d;
        public static final int add_tixing_time_include=0x7f070153;
        public static final int add_tixing_time_title_back_img=0x7f070154;
        public static final int add_tixing_time_title_text=0x7f070155;
        public static final int add_true_img=0x7f0701d1;
        public static final int add_week_time_include=0x7f0700d4;
        public static final int add_week_time_listView=0x7f0700d7;
        public static final int add_week_time_title_back_img=0x7f0700d5;
        public static final int add_week_time_title_text=0x7f0700d6;
        public static final int add_xueke_img=0x7f0700dc;
        public static final int add_xueke_include=0x7f0700d8;
        public static final int add_xueke_listView=0x7f0700db;
        public static final int add_xueke_listview_text=0x7f0700dd;
        public static final int add_xueke_name_include=0x7f07003f;
        public static final int add_xueke_name_listView=0x7f070042;
        public static final int add_xueke_name_title_back_img=0x7f070040;
        public static final int add_xueke_name_title_text=0x7f070041;
        public static final int add_xueke_re1=0x7f0701d2;
        public static final int add_xueke_text=0x7f070031;
        public static final int add_xueke_title_back_img=0x7f0700d9;
        public static final int add_xueke_title_text=0x7f0700da;
        public static final int add_yanse_layout=0x7f0701dc;
        public static final int affrim_listview_layout=0x7f070167;
        public static final int affrim_message_listview=0x7f070168;
        public static final int affrim_message_title_layout=0x7f070165;
        public static final int agreeMent_imageView=0x7f070172;
        public static final int agreement_text=0x7f070173;
        public static final int alert_imageview1=0x7f070018;
        public static final int alert_imageview2=0x7f07001e;
        public static final int all_remember_listview=0x7f070021;
        public static final int all_scrollview_layout=0x7f070126;
        public static final int all_shitu_layout=0x7f0700a2;
        public static final int ampm=0x7f0701f8;
        public static final int beiwang_daywork_include=0x7f070078;
        public static final int beiwang_relative_include=0x7f070079;
        public static final int beiwang_scrollview=0x7f0701aa;
        public static final int bianji_img=0x7f0700a7;
        public static final int birth_datePicker=0x7f070103;
        public static final int bold=0x7f070008;
        public static final int bt_title_back=0x7f070011;
        public static final int bt_title_save=0x7f070013;
        public static final int btn_affrim=0x7f070174;
        public static final int btn_cancle_share=0x7f0701f0;
        public static final int btn_share=0x7f07012d;
        public static final int button_login=0x7f07004e;
        public static final int buzou1_img=0x7f07009c;
        public static final int buzou2_img=0x7f07009b;
        public static final int buzou_layout=0x7f070094;
        public static final int caiyi_layout=0x7f070083;
        public static final int caiyi_listview=0x7f070086;
        public static final int caiyi_listview_layout=0x7f070085;
        public static final int caiyi_text=0x7f070084;
        public static final int calendarView=0x7f0700e0;
        public static final int cancle=0x7f07015f;
        public static final int cancle_btn=0x7f07011d;
        public static final int cancle_date_btn=0x7f070113;
        public static final int change_kecheng_include=0x7f0700e8;
        public static final int change_kecheng_name_class=0x7f0700ef;
        public static final int change_kecheng_name_img=0x7f0700f0;
        public static final int change_kecheng_name_text=0x7f0700f1;
        public static final int change_kecheng_time_class=0x7f0700f5;
        public static final int change_kecheng_time_img=0x7f0700f6;
        public static final int change_kecheng_time_text=0x7f0700f7;
        public static final int change_kecheng_title_back_img=0x7f0700e9;
        public static final int change_kecheng_title_text=0x7f0700ea;
        public static final int change_kecheng_tixing_class=0x7f0700f8;
        public static final int change_kecheng_tixing_img=0x7f0700f9;
        public static final int change_kecheng_tixing_text=0x7f0700fa;
        public static final int change_kecheng_true_img=0x7f0700eb;
        public static final int change_kecheng_week_class=0x7f0700f2;
        public static final int change_kecheng_week_img=0x7f0700f3;
        public static final int change_kecheng_week_text=0x7f0700f4;
        public static final int change_kecheng_xueke_class=0x7f0700ec;
        public static final int change_kecheng_xueke_img=0x7f0700ed;
        public static final int change_kecheng_xueke_text=0x7f0700ee;
        public static final int child_checkbox=0x7f0701f2;
        public static final int child_image=0x7f0701f1;
        public static final int chooseMessge_layout=0x7f070069;
        public static final int choose_area_item_text=0x7f070160;
        public static final int choose_back_img_text=0x7f070134;
        public static final int choose_birthday_layout=0x7f070169;
        public static final int choose_color_include=0x7f0700fe;
        public static final int choose_color_layout=0x7f070101;
        public static final int choose_color_listView=0x7f070102;
        public static final int choose_color_title_back_img=0x7f0700ff;
        public static final int choose_date_birth_text=0x7f07016c;
        public static final int choose_kecheng_edittext=0x7f0701d8;
        public static final int choose_name_edittext=0x7f070170;
        public static final int choose_name_layout=0x7f07016d;
        public static final int choose_name_text=0x7f0701d7;
        public static final int choose_suoxie_edittext=0x7f0701db;
        public static final int choose_suoxie_text=0x7f0701da;
        public static final int choose_xueke_img=0x7f0700de;
        public static final int choose_xuekeleixing=0x7f0701d5;
        public static final int choose_yanseleixing=0x7f0701de;
        public static final int choose_yes_img_text=0x7f070135;
        public static final int chooselayout=0x7f070111;
        public static final int class_item_text=0x7f0700fc;
        public static final int class_layout=0x7f070184;
        public static final int class_listview_item_text=0x7f0700fd;
        public static final int common_title_RL=0x7f0700e3;
        public static final int common_title_TV_center=0x7f0700e6;
        public static final int common_title_TV_left=0x7f0700e4;
        public static final int common_title_TV_right=0x7f0700e5;
        public static final int complete_register_button=0x7f07019f;
        public static final int cunchu_color_text=0x7f070100;
        public static final int cunchu_setting_user_text=0x7f0701fd;
        public static final int cunchu_tixing_time_text=0x7f070156;
        public static final int daohang_imageview=0x7f070107;
        public static final int daohang_include=0x7f0700c1;
        public static final int daohang_second=0x7f07010e;
        public static final int data_text_item=0x7f07021a;
        public static final int date_birth_text=0x7f07016a;
        public static final int date_btn=0x7f07010f;
        public static final int date_shitu_text=0x7f07007c;
        public static final int day=0x7f0701f5;
        public static final int day_gridview=0x7f070120;
        public static final int day_shijianzhou_layout=0x7f070122;
        public static final int day_tucheng_relative_layout=0x7f070123;
        public static final int decode=0x7f070000;
        public static final int decode_failed=0x7f070001;
        public static final int decode_succeeded=0x7f070002;
        public static final int delect_beiwang_btn=0x7f07001f;
        public static final int delect_btn=0x7f070067;
        public static final int dialog_back=0x7f070119;
        public static final int dialog_confirm=0x7f070118;
        public static final int dialog_content=0x7f070114;
        public static final int edit_remember_text=0x7f0701b4;
        public static final int education_layout=0x7f070180;
        public static final int end_time_include=0x7f0700ca;
        public static final int end_time_text=0x7f0700c8;
        public static final int erweima_img=0x7f0700a1;
        public static final int erweima_layout=0x7f0700a0;
        public static final int fenge_img=0x7f0701ab;
        public static final int fenge_view=0x7f070049;
        public static final int forget_password_text=0x7f070051;
        public static final int formcustomspinner_list=0x7f07011c;
        public static final int fragment_day_scroll=0x7f07011e;
        public static final int fragment_scroll=0x7f070127;
        public static final int framelayout=0x7f07012e;
        public static final int grade_layout=0x7f070182;
        public static final int gridview=0x7f070129;
        public static final int gridview1=0x7f0700df;
        public static final int gridview_img=0x7f07014a;
        public static final int group_count=0x7f070130;
        public static final int group_image=0x7f07012f;
        public static final int group_title=0x7f070131;
        public static final int gruide_btn=0x7f07009e;
        public static final int guanlian_text_olduser=0x7f0701a0;
        public static final int guanlian_text_olduser_login=0x7f0701a1;
        public static final int guide_gridView=0x7f070140;
        public static final int guide_grideViewLayout=0x7f07013f;
        public static final int guide_img=0x7f07013e;
        public static final int guide_scrollview=0x7f07013d;
        public static final int guide_title_back_text=0x7f070139;
        public static final int guide_title_layout=0x7f070138;
        public static final int guide_title_title_text=0x7f07013a;
        public static final int guide_title_true_text=0x7f07013b;
        public static final int handover_uer_btn=0x7f0700c0;
        public static final int haveKecheng_layout=0x7f07013c;
        public static final int hotcity_layout=0x7f07017a;
        public static final int hotcity_text=0x7f07017b;
        public static final int hotschool_layout=0x7f070189;
        public static final int hotschool_text=0x7f07018a;
        public static final int hour=0x7f0701f6;
        public static final int ht_item_remember_content=0x7f070149;
        public static final int ht_item_remember_image=0x7f07014b;
        public static final int ht_item_remember_listview=0x7f07014f;
        public static final int ht_item_remember_title=0x7f070144;
        public static final int ib_remember_add_image=0x7f0701b6;
        public static final int imag=0x7f070151;
        public static final int imageView1=0x7f070132;
        public static final int imageView_layout=0x7f0700b9;
        public static final int image_choose_layout=0x7f070133;
        public static final int image_gridview=0x7f0701b5;
        public static final int image_shuoming=0x7f0700b2;
        public static final int italic=0x7f070009;
        public static final int item=0x7f070143;
        public static final int itemText=0x7f070152;
        public static final int item_remember_title=0x7f070022;
        public static final int item_text=0x7f070163;
        public static final int iv_start_weibo=0x7f070216;
        public static final int jibeiwang_img=0x7f070150;
        public static final int jibeiwang_img1=0x7f0701ba;
        public static final int jibeiwang_rememberlinear=0x7f07014d;
        public static final int jinri_zuoye_layout=0x7f0701b2;
        public static final int jiyixiaScrollView=0x7f0700b8;
        public static final int jiyixia_daohang_layout=0x7f07010a;
        public static final int jiyixia_img=0x7f07010b;
        public static final int jiyixia_layout=0x7f070147;
        public static final int jiyixia_relative=0x7f0700b7;
        public static final int kecheng_img=0x7f0701df;
        public static final int kecheng_name_class=0x7f070032;
        public static final int kecheng_name_img=0x7f070033;
        public static final int kecheng_tiqian_tixing_layout=0x7f07015a;
        public static final int kecheng_tixing_layout=0x7f070157;
        public static final int label=0x7f07011b;
        public static final int launch_product_query=0x7f070003;
        public static final int layout=0x7f070161;
        public static final int layout1=0x7f0701ee;
        public static final int layout2=0x7f070219;
        public static final int listview_choose_area=0x7f07017c;
        public static final int listview_choose_class=0x7f070185;
        public static final int listview_choose_education=0x7f070181;
        public static final int listview_choose_grade=0x7f070183;
        public static final int listview_choose_school=0x7f07018c;
        public static final int listview_choose_year=0x7f070190;
        public static final int ll_remember_item_list=0x7f0701ac;
        public static final int login_account_img=0x7f070047;
        public static final int login_button_layout=0x7f07004d;
        public static final int login_icon_img=0x7f070044;
        public static final int login_layout=0x7f070045;
        public static final int login_password_edittext=0x7f07004c;
        public static final int login_password_img=0x7f07004b;
        public static final int login_password_layout=0x7f07004a;
        public static final int login_phone_edittext=0x7f070048;
        public static final int login_phone_number_layout=0x7f070046;
        public static final int login_text1=0x7f07004f;
        public static final int look_shitu_left_img=0x7f0700a4;
        public static final int main_grid=0x7f070136;
        public static final int mins=0x7f0701f7;
        public static final int modify_setting_class_include=0x7f070052;
        public static final int modify_setting_kecheng_edittext=0x7f07005d;
        public static final int modify_setting_kecheng_layout=0x7f070057;
        public static final int modify_setting_name_layout=0x7f07005b;
        public static final int modify_setting_name_text=0x7f07005c;
        public static final int modify_setting_suoxie_edittext=0x7f070061;
        public static final int modify_setting_suoxie_layout=0x7f07005f;
        public static final int modify_setting_suoxie_text=0x7f070060;
        public static final int modify_setting_title_back_img=0x7f070053;
        public static final int modify_setting_title_text=0x7f070054;
        public static final int modify_setting_true_img=0x7f070055;
        public static final int modify_setting_xueke_img=0x7f070058;
        public static final int modify_setting_xueke_re1=0x7f070056;
        public static final int modify_setting_xuekeleixing=0x7f070059;
        public static final int modify_setting_yanse_img=0x7f070064;
        public static final int modify_setting_yanse_layout=0x7f070063;
        public static final int modify_setting_yanseleixing=0x7f070065;
        public static final int monospace=0x7f07000c;
        public static final int must_add1=0x7f07016f;
        public static final int must_add2=0x7f07016b;
        public static final int myGridView_text=0x7f070141;
        public static final int name=0x7f0701e0;
        public static final int name1=0x7f0701e1;
        public static final int name_text=0x7f07016e;
        public static final int navigation_viewpager=0x7f07003e;
        public static final int normal=0x7f070007;
        public static final int np1=0x7f070115;
        public static final int np2=0x7f070116;
        public static final int np3=0x7f070117;
        public static final int password_edittext=0x7f07019e;
        public static final int password_layout=0x7f07019c;
        public static final int phone_number_layout=0x7f070195;
        public static final int phone_number_text=0x7f070196;
        public static final int phone_password_text=0x7f07019d;
        public static final int phone_textview=0x7f0701ff;
        public static final int phone_yanzheng_text=0x7f07019a;
        public static final int phonenum_button=0x7f070198;
        public static final int phonenum_edittext=0x7f070197;
        public static final int pop_layout=0x7f0701a5;
        public static final int popwindow_listview=0x7f070164;
        public static final int press_logintext=0x7f07006e;
        public static final int press_registertext=0x7f070050;
        public static final int preview_view=0x7f0700e1;
        public static final int qingzhi_layout=0x7f070087;
        public static final int qingzhi_listview=0x7f07008a;
        public static final int qingzhi_listview_layout=0x7f070089;
        public static final int qingzhi_text=0x7f070088;
        public static final int qita_layout=0x7f07008b;
        public static final int qita_listview=0x7f07008e;
        public static final int qita_listview_layout=0x7f07008d;
        public static final int qita_text=0x7f07008c;
        public static final int qixing_zhouqi_layout=0x7f07015c;
        public static final int queding_btn=0x7f0701a3;
        public static final int quit=0x7f070004;
        public static final int quxiao_btn=0x7f0701a4;
        public static final int re_view1=0x7f07006a;
        public static final int re_view2=0x7f07006c;
        public static final int regidter_datepicker=0x7f0701a2;
        public static final int register_affrim_back_img=0x7f070166;
        public static final int register_area_title_include=0x7f070177;
        public static final int register_class_title_include=0x7f07017f;
        public static final int register_icon_img=0x7f070068;
        public static final int register_icon_layout=0x7f070043;
        public static final int register_listview=0x7f07006b;
        public static final int register_listview_item_choose=0x7f070192;
        public static final int register_listview_item_sort=0x7f070191;
        public static final int register_school_title_include=0x7f070186;
        public static final int register_title_back_img=0x7f070075;
        public static final int register_title_text=0x7f070012;
        public static final int register_year_title_include=0x7f07018f;
        public static final int relevance_back=0x7f070194;
        public static final int relevance_title_layout=0x7f070193;
        public static final int remeber_item_edit=0x7f0701b8;
        public static final int remeber_item_left=0x7f0701b7;
        public static final int remeber_item_right=0x7f0701b9;
        public static final int remember_chakan_text=0x7f070142;
        public static final int remember_edit=0x7f070020;
        public static final int remember_jibeiwangtext=0x7f07014e;
        public static final int remember_jiyixiatext=0x7f070146;
        public static final int remember_layout=0x7f07006f;
        public static final int remember_linearLayout=0x7f070148;
        public static final int remember_linearlayout=0x7f070145;
        public static final int remember_navigation=0x7f070070;
        public static final int remember_navigation_left=0x7f070071;
        public static final int remember_navigation_right=0x7f070073;
        public static final int remember_save_text=0x7f070077;
        public static final int remember_title_text=0x7f070076;
        public static final int remember_tonext_img=0x7f07014c;
        public static final int remind_layout=0x7f07001b;
        public static final int remove_kecheng_btn=0x7f0700fb;
        public static final int reset_new_edittext=0x7f0701c9;
        public static final int reset_new_text=0x7f0701c8;
        public static final int reset_phone_edittext=0x7f0701c1;
        public static final int reset_phone_text=0x7f0701c0;
        public static final int reset_pwd_body_layout=0x7f0701be;
        public static final int reset_pwd_newpwd_layout=0x7f0701c7;
        public static final int reset_pwd_phone_layout=0x7f0701bf;
        public static final int reset_pwd_title_back_text=0x7f0701bc;
        public static final int reset_pwd_title_layout=0x7f0701bb;
        public static final int reset_pwd_title_text=0x7f07000f;
        public static final int reset_pwd_title_tijiao_text=0x7f0701bd;
        public static final int reset_pwd_true_layout=0x7f0701ca;
        public static final int reset_pwd_yanzheng_layout=0x7f0701c3;
        public static final int reset_true_edittext=0x7f0701cc;
        public static final int reset_true_text=0x7f0701cb;
        public static final int reset_yanzheng_edittext=0x7f0701c5;
        public static final int reset_yanzheng_text=0x7f0701c4;
        public static final int restart_preview=0x7f070005;
        public static final int return_scan_result=0x7f070006;
        public static final int riqi_text=0x7f0701ce;
        public static final int sans=0x7f07000a;
        public static final int saoyisao_btn=0x7f07009f;
        public static final int save_date_btn=0x7f070112;
        public static final int scrollView_day_layout=0x7f07011f;
        public static final int scrollView_layout=0x7f070128;
        public static final int searchCity_ListView=0x7f07017e;
        public static final int searchCity_layout=0x7f07017d;
        public static final int search_area_edittext=0x7f070179;
        public static final int search_area_layout=0x7f070178;
        public static final int search_school_edittext=0x7f070188;
        public static final int search_school_layout=0x7f070187;
        public static final int searchschool_layout=0x7f07018d;
        public static final int searchschool_listview=0x7f07018e;
        public static final int send_yanzhengma_btn=0x7f0701c6;
        public static final int serif=0x7f07000b;
        public static final int setting_QQ_edittext=0x7f070211;
        public static final int setting_QQ_text=0x7f070210;
        public static final int setting_brithday_edittext=0x7f070205;
        public static final int setting_brithday_text=0x7f070204;
        public static final int setting_city_text=0x7f070208;
        public static final int setting_city_textView=0x7f070209;
        public static final int setting_class_text=0x7f07020c;
        public static final int setting_class_textView=0x7f07020d;
        public static final int setting_daohang_layout=0x7f07010c;
        public static final int setting_email_edittext=0x7f070207;
        public static final int setting_email_text=0x7f070206;
        public static final int setting_gexing_edittext=0x7f070213;
        public static final int setting_gexing_text=0x7f070212;
        public static final int setting_img=0x7f07010d;
        public static final int setting_kecheng_left_img=0x7f07007b;
        public static final int setting_kecheng_right_img=0x7f07007d;
        public static final int setting_linear=0x7f0700bb;
        public static final int setting_listview=0x7f0700bf;
        public static final int setting_msg=0x7f0701e4;
        public static final int setting_name_edittext=0x7f070201;
        public static final int setting_name_text=0x7f070200;
        public static final int setting_password_text=0x7f070214;
        public static final int setting_password_textview=0x7f070215;
        public static final int setting_relativeLayout=0x7f0700ba;
        public static final int setting_school_textView=0x7f07020b;
        public static final int setting_scrollview=0x7f07007e;
        public static final int setting_shcool_text=0x7f07020a;
        public static final int setting_turename_edittext=0x7f070203;
        public static final int setting_turename_text=0x7f070202;
        public static final int setting_user_edittext=0x7f0701e7;
        public static final int setting_user_relative=0x7f0701fa;
        public static final int setting_user_scrollView=0x7f0701fe;
        public static final int setting_user_title_back_img=0x7f0701fb;
        public static final int setting_user_title_text=0x7f0701fc;
        public static final int setting_year_text=0x7f07020e;
        public static final int setting_year_textView=0x7f07020f;
        public static final int settings_img=0x7f0701e3;
        public static final int share_back_text=0x7f070090;
        public static final int share_body_layout=0x7f070092;
        public static final int share_class_title_text=0x7f070091;
        public static final int share_edittext=0x7f0701eb;
        public static final int share_gridview=0x7f0701ef;
        public static final int share_img=0x7f0701ec;
        public static final int share_item_text=0x7f0701ed;
        public static final int share_layout=0x7f0701e8;
        public static final int share_text=0x7f070093;
        public static final int share_title_layout=0x7f07008f;
        public static final int sharetext_back=0x7f0701e9;
        public static final int sharetext_true=0x7f0701ea;
        public static final int shijian_day_relative=0x7f070121;
        public static final int shijian_relative=0x7f07012a;
        public static final int shijianzhou_layout=0x7f07012b;
        public static final int shitu_add_kecheng_right_img=0x7f0700a6;
        public static final int shitu_daohang_layout=0x7f070108;
        public static final int shitu_data_text=0x7f0700a5;
        public static final int shitu_dayrelative_layout=0x7f0700ab;
        public static final int shitu_dayviewpager=0x7f0700ac;
        public static final int shitu_img=0x7f070109;
        public static final int shitu_layout=0x7f070124;
        public static final int shitu_relative_layout=0x7f0700a9;
        public static final int shitu_remember_reative_layout_title=0x7f070010;
        public static final int shitu_rili_relative_layout=0x7f0700ad;
        public static final int shitu_rili_viewpager=0x7f0700ae;
        public static final int shitu_viewpager=0x7f0700aa;
        public static final int shitulayout=0x7f0700a8;
        public static final int spinner=0x7f070162;
        public static final int spinner_text=0x7f07001a;
        public static final int start_hour_text=0x7f070025;
        public static final int start_hour_time_down_img=0x7f070026;
        public static final int start_hour_time_up_img=0x7f070024;
        public static final int start_minit_text=0x7f070029;
        public static final int start_minit_time_down_img=0x7f07002a;
        public static final int start_minit_time_up_img=0x7f070028;
        public static final int start_time_include=0x7f0700c9;
        public static final int start_time_layout=0x7f070023;
        public static final int start_time_minit_layout=0x7f070027;
        public static final int start_time_text=0x7f0700c7;
        public static final int start_tixing_img=0x7f070159;
        public static final int start_tixing_textview=0x7f070158;
        public static final int status_view=0x7f0700e7;
        public static final int sure=0x7f07015e;
        public static final int switcher=0x7f070015;
        public static final int text=0x7f070218;
        public static final int text1=0x7f07006d;
        public static final int textView1=0x7f070097;
        public static final int textView2=0x7f070099;
        public static final int textView3=0x7f070098;
        public static final int text_buzou1=0x7f070095;
        public static final int text_buzou2=0x7f070096;
        public static final int text_buzou3=0x7f07009a;
        public static final int text_layout=0x7f0700b1;
        public static final int text_olduser=0x7f070175;
        public static final int text_olduser_login=0x7f070176;
        public static final int tianjia_new_shixiang=0x7f0701ae;
        public static final int time2_monthday=0x7f0701f4;
        public static final int time2_weekday=0x7f0701f3;
        public static final int time_btn=0x7f070110;
        public static final int time_start_layout=0x7f0700c6;
        public static final int time_text_item=0x7f07021b;
        public static final int tiqian_tixing_textview=0x7f07015b;
        public static final int title=0x7f07011a;
        public static final int title_layout1=0x7f0700b0;
        public static final int title_text=0x7f0701e5;
        public static final int title_xueke_img=0x7f0701d4;
        public static final int title_yanse_img=0x7f0701dd;
        public static final int tixing_img=0x7f07021c;
        public static final int tixing_zhouqi_textview=0x7f07015d;
        public static final int to_add_remember_item=0x7f0701ad;
        public static final int today_tishi_listView=0x7f0700b6;
        public static final int today_work_right_img=0x7f0701b3;
        public static final int tonext_img=0x7f0701e2;
        public static final int touming_tishi=0x7f0700b3;
        public static final int true_img=0x7f07002e;
        public static final int tucheng_relative_layout=0x7f07012c;
        public static final int tv_alert_before=0x7f070019;
        public static final int tv_alert_cycle=0x7f07001c;
        public static final int tv_alert_switch=0x7f070014;
        public static final int tv_alert_time=0x7f070017;
        public static final int tv_cycle_textview=0x7f07001d;
        public static final int tv_remember_left=0x7f070072;
        public static final int tv_remember_right=0x7f070074;
        public static final int two_btn_layout=0x7f07009d;
        public static final int upanddown_img=0x7f0700b4;
        public static final int useragreement_relative=0x7f0700cb;
        public static final int useragreemernt_title_back_img=0x7f0700cc;
        public static final int useragreemernt_title_text=0x7f0700cd;
        public static final int user_agreeMentLayout=0x7f070171;
        public static final int user_photo=0x7f0701e6;
        public static final int user_photo_img=0x7f0700bd;
        public static final int user_photo_settinglayout=0x7f0700bc;
        public static final int user_setting_layout=0x7f0701f9;
        public static final int user_setting_text=0x7f0700be;
        public static final int view1=0x7f07005a;
        public static final int view2=0x7f07005e;
        public static final int view3=0x7f070062;
        public static final int view4=0x7f070066;
        public static final int view5=0x7f0701c2;
        public static final int viewfinder_view=0x7f0700e2;
        public static final int viewpager=0x7f070137;
        public static final int webview=0x7f0700ce;
        public static final int week_linearlayout=0x7f070125;
        public static final int window_quxiao=0x7f070106;
        public static final int window_spinner=0x7f070105;
        public static final int window_text=0x7f070104;
        public static final int wancheng_layout=0x7f070016;
        public static final int work_listview_text1=0x7f07021d;
        public static final int work_listview_text2=0x7f07021e;
        public static final int work_scrollview=0x7f0700b5;
        public static final int xueke_class=0x7f07002f;
        public static final int xueke_img=0x7f070030;
        public static final int xueke_layout=0x7f07007f;
        public static final int xueke_listview=0x7f070082;
        public static final int xueke_text=0x7f070080;
        public static final int xuke_listview_layout=0x7f070081;
        public static final int yanzheng_edittext=0x7f07019b;
        public static final int yanzheng_layout=0x7f070199;
        public static final int yingdao_text=0x7f070217;
        public static final int zuoyeandBeiwang_layout=0x7f0700af;
    }
    public static final class layout {
        public static final int about_app=0x7f030000;
        public static final int activity_alert_setting=0x7f030001;
        public static final int activity_all_remember=0x7f030002;
        public static final int activity_choose_start_time=0x7f030003;
        public static final int activity_classshuxing=0x7f030004;
        public static final int activity_dayview=0x7f030005;
        public static final int activity_first_use=0x7f030006;
        public static final int activity_kecheng_name=0x7f030007;
        public static final int activity_login=0x7f030008;
        public static final int activity_main=0x7f030009;
        public static final int activity_modify=0x7f03000a;
        public static final int activity_monthview=0x7f03000b;
        public static final int activity_register=0x7f03000c;
        public static final int activity_remember=0x7f03000d;
        public static final int activity_setting=0x7f03000e;
        public static final int activity_setting_kecheng=0x7f03000f;
        public static final int activity_share=0x7f030010;
        public static final int activity_shitu=0x7f030011;
        public static final int activity_time_start=0x7f030012;
        public static final int activity_useragreement=0x7f030013;
        public static final int activity_weekview_icon=0x7f030014;
        public static final int activity_weekview_standard=0x7f030015;
        public static final int add_imag_item=0x7f030016;
        public static final int add_school_dialogview=0x7f030017;
        public static final int add_week_time=0x7f030018;
        public static final int add_xueke=0x7f030019;
        public static final int add_xueke_listview_item=0x7f03001a;
        public static final int calendar_view=0x7f03001b;
        public static final int capture=0x7f03001c;
        public static final int change_kecheng=0x7f03001d;
        public static final int choose_class_item=0x7f03001e;
        public static final int choose_class_listview_item=0x7f03001f;
        public static final int choose_color=0x7f030020;
        public static final int choose_date_dialog=0x7f030021;
        public static final int chooseremingwindow=0x7f030022;
        public static final int common_title=0x7f030023;
        public static final int daohang_first=0x7f030024;
        public static final int daohang_layout=0x7f030025;
        public static final int daohang_second=0x7f030026;
        public static final int dateandtime=0x7f030027;
        public static final int dialog=0x7f030028;
        public static final int formcustomspinner=0x7f030029;
        public static final int fragment_day_shitu=0x7f03002a;
        public static final int fragment_zhoushitu=0x7f03002b;
        public static final int grid_item=0x7f03002c;
        public static final int gridview_item=0x7f03002d;
        public static final int gridview_main=0x7f03002e;
        public static final int guide=0x7f03002f;
        public static final int guide_activity=0x7f030030;
        public static final int guidegridview_item=0x7f030031;
        public static final int ht_head_layout=0x7f030032;
        public static final int ht_item_layout_remember=0x7f030033;
        public static final int image_activity=0x7f030034;
        public static final int item=0x7f030035;
        public static final int kecheng_tixing=0x7f030036;
        public static final int layout_my_dialog=0x7f030037;
        public static final int listview_area_item=0x7f030038;
        public static final int main=0x7f030039;
        public static final int popwindow_item=0x7f03003a;
        public static final int popwindow_layout=0x7f03003b;
        public static final int register_affrim_message=0x7f03003c;
        public static final int register_choose_area=0x7f03003d;
        public static final int register_choose_class=0x7f03003e;
        public static final int register_choose_school=0x7f03003f;
        public static final int register_choose_year=0x7f030040;
        public static final int register_layout_title=0x7f030041;
        public static final int register_listview_item=0x7f030042;
        public static final int register_relevance=0x7f030043;
        public static final int registerdatepicker=0x7f030044;
        public static final int remember_add_image=0x7f030045;
        public static final int remember_beiwang_layout=0x7f030046;
        public static final int remember_daywork_layout=0x7f030047;
        public static final int remenber_item=0x7f030048;
        public static final int remenber_item_text=0x7f030049;
        public static final int reset_password=0x7f03004a;
        public static final int riligridview_item=0x7f03004b;
        public static final int setting_add_kecheng=0x7f03004c;
        public static final int setting_kecheng_item=0x7f03004d;
        public static final int setting_listview_item=0x7f03004e;
        public static final int setting_user_listview_item=0x7f03004f;
        public static final int share_activity=0x7f030050;
        public static final int share_gridview_item=0x7f030051;
        public static final int share_popwindow=0x7f030052;
        public static final int show_grid_item=0x7f030053;
        public static final int splash=0x7f030054;
        public static final int startapplication=0x7f030055;
        public static final int table_register=0x7f030056;
        public static final int time2_day=0x7f030057;
        public static final int time2_layout=0x7f030058;
        public static final int user_setting=0x7f030059;
        public static final int what_new_eight=0x7f03005a;
        public static final int what_new_five=0x7f03005b;
        public static final int what_new_four=0x7f03005c;
        public static final int what_new_one=0x7f03005d;
        public static final int what_new_seven=0x7f03005e;
        public static final int what_new_six=0x7f03005f;
        public static final int what_new_three=0x7f030060;
        public static final int what_new_two=0x7f030061;
        public static final int wheel_text_item=0x7f030062;
        public static final int work_listview_item=0x7f030063;
    }
    public static final class menu {
        public static final int main=0x7f0a0000;
    }
    public static final class string {
        public static final int Fri=0x7f08005b;
        public static final int Mon=0x7f080057;
        public static final int Sat=0x7f08005c;
        public static final int Sun=0x7f08005d;
        public static final int Thu=0x7f08005a;
        public static final int Tue=0x7f080058;
        public static final int Wechat_message=0x7f080025;
        public static final int Wed=0x7f080059;
        public static final int action_settings=0x7f080001;
        public static final int add_new_shixiang=0x7f080035;
        public static final int add_remember=0x7f08005e;
        public static final int add_tita=0x7f08001f;
        public static final int affrim_message=0x7f080010;
        public static final int agree=0x7f080027;
        public static final int app_banben=0x7f08006f;
        public static final int app_downloading=0x7f08009d;
        public static final int app_kefu=0x7f080070;
        public static final int app_message=0x7f080071;
        public static final int app_name=0x7f080000;
        public static final int area=0x7f080044;
        public static final int area1=0x7f080043;
        public static final int back=0x7f080029;
        public static final int banji=0x7f080047;
        public static final int barcode_msg_fail=0x7f08006c;
        public static final int barcode_one_dimen_success=0x7f08006e;
        public static final int barcode_tow_dimen_success=0x7f08006d;
        public static final int beiwang_btn=0x7f080032;
        public static final int birth_hint=0x7f08001d;
        public static final int birthday=0x7f08004c;
        public static final int cancel=0x7f080066;
        public static final int cancle=0x7f080016;
        public static final int chakan=0x7f080013;
        public static final int choose_area=0x7f08004d;
        public static final int choose_class=0x7f08004f;
        public static final int choose_school=0x7f08004e;
        public static final int choose_school_year=0x7f080050;
        public static final int chuzhong_school=0x7f080052;
        public static final int complete_register=0x7f08003b;
        public static final int confirm=0x7f080067;
        public static final int daibanshixiang=0x7f08002e;
        public static final int dangrixiangqi=0x7f08002f;
        public static final int day=0x7f080042;
        public static final int delect=0x7f08003d;
        public static final int dirth_message=0x7f080015;
        public static final int douban=0x7f080089;
        public static final int download_faield=0x7f08009c;
        public static final int dropbox=0x7f080093;
        public static final int edit_remember=0x7f080063;
        public static final int edit_title=0x7f08005f;
        public static final int email=0x7f080048;
        public static final int evernote=0x7f08008b;
        public static final int explain_text=0x7f080020;
        public static final int facebook=0x7f080081;
        public static final int failed_to_start_incentive_page=0x7f08009b;
        public static final int flickr=0x7f080091;
        public static final int forget_password=0x7f08000f;
        public static final int foursquare=0x7f08008e;
        public static final int from_gallery=0x7f080065;
        public static final int google_plus_client_inavailable=0x7f080076;
        public static final int googleplus=0x7f08008d;
        public static final int gruide_class=0x7f080021;
        public static final int guide=0x7f080061;
        public static final int guide_class=0x7f080062;
        public static final int handover_user=0x7f080011;
        public static final int hello_world=0x7f080003;
        public static final int high_school=0x7f080053;
        public static final int incentive_title=0x7f08009a;
        public static final int instagram=0x7f080095;
        public static final int instagram_client_inavailable=0x7f080079;
        public static final int isguide_cource=0x7f08006a;
        public static final int jianame=0x7f080049;
        public static final int kaixin=0x7f080084;
        public static final int linkedin=0x7f08008c;
        public static final int login=0x7f08002a;
        public static final int login_in=0x7f08000c;
        public static final int memo=0x7f08006b;
        public static final int mingdao=0x7f080098;
        public static final int mingdao_share_content=0x7f08009e;
        public static final int month=0x7f080041;
        public static final int msg_camera_framework_bug=0x7f080068;
        public static final int msg_default_status=0x7f080069;
        public static final int must_addicon=0x7f080002;
        public static final int name=0x7f080017;
        public static final int name_hint=0x7f080019;
        public static final int neteasemicroblog=0x7f080088;
        public static final int new_user=0x7f08000b;
        public static final int old_user=0x7f080008;
        public static final int paizhao_btn=0x7f080033;
        public static final int password=0x7f080039;
        public static final int password_setting=0x7f080018;
        public static final int person_qianming=0x7f08004a;
        public static final int phone_number=0x7f080036;
        public static final int pinterest=0x7f080090;
        public static final int pinterest_client_inavailable=0x7f080078;
        public static final int please_setting_name=0x7f08003e;
        public static final int please_setting_year=0x7f08003f;
        public static final int qq=0x7f08008f;
        public static final int qq_client_inavailable=0x7f080077;
        public static final int qq_name=0x7f08003a;
        public static final int queren=0x7f080028;
        public static final int qzone=0x7f08007d;
        public static final int register_in=0x7f08000d;
        public static final int register_success=0x7f080054;
        public static final int relevance_account=0x7f080014;
        public static final int remember_btn=0x7f080030;
        public static final int remember_btn_first=0x7f080031;
        public static final int remember_forget=0x7f080056;
        public static final int remember_hint=0x7f080055;
        public static final int renren=0x7f080083;
        public static final int ruxue_year=0x7f080012;
        public static final int saoyisao=0x7f080026;
        public static final int save=0x7f080060;
        public static final int school=0x7f080046;
        public static final int send_number=0x7f080038;
        public static final int share_message=0x7f080022;
        public static final int share_text=0x7f08001e;
        public static final int share_to_mingdao=0x7f08009f;
        public static final int share_to_qzone=0x7f080099;
        public static final int shortmessage=0x7f080085;
        public static final int sinaweibo=0x7f08007b;
        public static final int small_school=0x7f080051;
        public static final int sohumicroblog=0x7f080086;
        public static final int sohusuishenkan=0x7f080087;
        public static final int sousuotixing=0x7f08001b;
        public static final int sousuotixingeare=0x7f08001c;
        public static final int start_tixing=0x7f08002b;
        public static final int super_account=0x7f08000e;
        public static final int supertimetable=0x7f080004;
        public static final int switch_off=0x7f0800a1;
        public static final int switch_on=0x7f0800a0;
        public static final int tencentweibo=0x7f08007c;
        public static final int timetable=0x7f080007;
        public static final int tiqian_tixing=0x7f08002c;
        public static final int tishi=0x7f08003c;
        public static final int tishiwenzi_one=0x7f080005;
        public static final int tishiwenzi_two=0x7f080006;
        public static final int title=0x7f080064;
        public static final int tixing_zhouqi=0x7f08002d;
        public static final int today_beiwang=0x7f08000a;
        public static final int today_work=0x7f080034;
        public static final int today_zuoye=0x7f080009;
        public static final int true_name=0x7f08004b;
        public static final int tumblr=0x7f080092;
        public static final int twitter=0x7f080082;
        public static final int vkontakte=0x7f080094;
        public static final int website=0x7f080073;
        public static final int wechat=0x7f08007e;
        public static final int wechat_client_inavailable=0x7f080075;
        public static final int wechatfavorite=0x7f080080;
        public static final int wechatmoments=0x7f08007f;
        public static final int weibo_oauth_regiseter=0x7f080072;
        public static final int weibo_upload_content=0x7f080074;
        public static final int work_tishi=0x7f080023;
        public static final int work_tishi1=0x7f080024;
        public static final int xingming=0x7f080045;
        public static final int yanzheng_number=0x7f080037;
        public static final int year=0x7f080040;
        public static final int yixin=0x7f080096;
        public static final int yixin_client_inavailable=0x7f08007a;
        public static final int yixinmoments=0x7f080097;
        public static final int youdao=0x7f08008a;
        public static final int zuoye=0x7f08001a;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090002;
        public static final int AppTheme=0x7f090003;
        public static final int Dialog=0x7f09000a;
        public static final int Switch=0x7f090001;
        public static final int SwitchTextAppearance=0x7f090000;
        public static final int common_title_IV_left=0x7f090007;
        public static final int common_title_TV_center=0x7f090008;
        public static final int common_title_TV_right=0x7f090009;
        public static final int dialog=0x7f090005;
        public static final int ht_custome_setting_divider_big=0x7f090006;
        public static final int mystyle=0x7f090004;
    }
    public static final class styleable {
        public static final int[] Switch = { 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c };
        /**
          <p>This symbol is the offset where the {@link com.elnetec.superclass.R.attr#switchMinWidth}
          attribute's value can be found in the {@link #Switch} array.
        */
        public static final int Switch_switchMinWidth = 6;
        /**
          <p>This symbol is the offset where the {@link com.elnetec.superclass.R.attr#switchPadding}
          attribute's value can be found in the {@link #Switch} array.
        */
        public static final int Switch_switchPadding = 7;
        public static final int Switch_switchTextAppearance = 5;
        /**
          <p>This symbol is the offset where the {@link com.elnetec.superclass.R.attr#textOff}
          attribute's value can be found in the {@link #Switch} array.
        */
        public static final int Switch_textOff = 3;
        /**
          <p>This symbol is the offset where the {@link com.elnetec.superclass.R.attr#textOn}
          attribute's value can be found in the {@link #Switch} array.
        */
        public static final int Switch_textOn = 2;
        /**
          <p>This symbol is the offset where the {@link com.elnetec.superclass.R.attr#thumb}
          attribute's value can be found in the {@link #Switch} array.
        */
        public static final int Switch_thumb = 0;
        /**
          <p>This symbol is the offset where the {@link com.elnetec.superclass.R.attr#thumbTextPadding}
          attribute's value can be found in the {@link #Switch} array.
        */
        public static final int Switch_thumbTextPadding = 4;
        /**
          <p>This symbol is the offset where the {@link com.elnetec.superclass.R.attr#track}
          attribute's value can be found in the {@link #Switch} array.
        */
        public static final int Switch_track = 1;
        public static final int[] Switch_Style = { 0x7f010004 };
        /**
          <p>This symbol is the offset where the {@link com.elnetec.superclass.R.attr#switchStyle}
          attribute's value can be found in the {@link #Switch_Style} array.
        */
        public static final int Switch_Style_switchStyle = 0;
        public static final int[] TextAppearance = { 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014 };
        /**
          <p>This symbol is the offset where the {@link com.elnetec.superclass.R.attr#textAllCaps}
          attribute's value can be found in the {@link #TextAppearance} array.
        */
        public static final int TextAppearance_textAllCaps = 7;
        /**
          <p>This symbol is the offset where the {@link com.elnetec.superclass.R.attr#textColor}
          attribute's value can be found in the {@link #TextAppearance} array.
        */
        public static final int TextAppearance_textColor = 0;
        /**
          <p>This symbol is the offset where the {@link com.elnetec.superclass.R.attr#textColorHighlight}
          attribute's value can be found in the {@link #TextAppearance} array.
        */
        public static final int TextAppearance_textColorHighlight = 4;
        /**
          <p>This symbol is the offset where the {@link com.elnetec.superclass.R.attr#textColorHint}
          attribute's value can be found in the {@link #TextAppearance} array.
        */
        public static final int TextAppearance_textColorHint = 5;
        /**
          <p>This symbol is the offset where the {@link com.elnetec.superclass.R.attr#textColorLink}
          attribute's value can be found in the {@link #TextAppearance} array.
        */
        public static final int TextAppearance_textColorLink = 6;
        /**
          <p>This symbol is the offset where the {@link com.elnetec.superclass.R.attr#textSize}
          attribute's value can be found in the {@link #TextAppearance} array.
        */
        public static final int TextAppearance_textSize = 1;
        /**
          <p>This symbol is the offset where the {@link com.elnetec.superclass.R.attr#textStyle}
          attribute's value can be found in the {@link #TextAppearance} array.
        */
        public static final int TextAppearance_textStyle = 2;
        /**
          <p>This symbol is the offset where the {@link com.elnetec.superclass.R.attr#typeface}
          attribute's value can be found in the {@link #TextAppearance} array.
        */
        public static final int TextAppearance_typeface = 3;
        public static final int[] TitleViewAttrs = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003 };
        /**
          <p>This symbol is the offset where the {@link com.elnetec.superclass.R.attr#centerValue}
          attribute's value can be found in the {@link #TitleViewAttrs} array.
        */
        public static final int TitleViewAttrs_centerValue = 2;
        /**
          <p>This symbol is the offset where the {@link com.elnetec.superclass.R.attr#leftImageSrc}
          attribute's value can be found in the {@link #TitleViewAttrs} array.
        */
        public static final int TitleViewAttrs_leftImageSrc = 1;
        /**
          <p>This symbol is the offset where the {@link com.elnetec.superclass.R.attr#rightImageSrc}
          attribute's value can be found in the {@link #TitleViewAttrs} array.
        */
        public static final int TitleViewAttrs_rightImageSrc = 0;
        /**
          <p>This symbol is the offset where the {@link com.elnetec.superclass.R.attr#rightValue}
          attribute's value can be found in the {@link #TitleViewAttrs} array.
        */
        public static final int TitleViewAttrs_rightValue = 3;
    };
}
