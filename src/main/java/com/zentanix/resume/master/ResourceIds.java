package com.zentanix.resume.master;

/**
 * View ids looked up through findViewById in the activities.
 */
public final class ResourceIds {
	public static final int resId2131230988 = 2131230988;
	public static final int resId2131231179 = 2131231179;
	public static final int resId2131231451 = 2131231451;
	public static final int resId2131230989 = 2131230989;
	public static final int resId2131231183 = 2131231183;
	public static final int resId2131231452 = 2131231452;
	public static final int resId2131230998 = 2131230998;
	public static final int resId2131231189 = 2131231189;
	public static final int resId2131231453 = 2131231453;
	public static final int resId2131230999 = 2131230999;
	public static final int resId2131231190 = 2131231190;
	/**
	 * Used by AboutUsActivity for the service-hours text.
	 */
	public static final int tvServiceDes = 2131231454;
	public static final int resId2131231000 = 2131231000;
	public static final int resId2131231191 = 2131231191;
	public static final int resId2131231455 = 2131231455;
	public static final int resId2131231002 = 2131231002;
	public static final int resId2131231195 = 2131231195;
	public static final int resId2131231456 = 2131231456;
	public static final int resId2131231006 = 2131231006;
	public static final int resId2131231197 = 2131231197;
	public static final int resId2131231457 = 2131231457;
	public static final int resId2131231008 = 2131231008;
	public static final int resId2131231206 = 2131231206;
	public static final int resId2131231460 = 2131231460;
	public static final int resId2131231012 = 2131231012;
	public static final int resId2131231207 = 2131231207;
	public static final int resId2131231462 = 2131231462;
	public static final int resId2131231013 = 2131231013;
	public static final int resId2131231208 = 2131231208;
	public static final int resId2131231463 = 2131231463;
	public static final int resId2131231014 = 2131231014;
	public static final int resId2131231210 = 2131231210;
	public static final int resId2131231470 = 2131231470;
	public static final int resId2131231024 = 2131231024;
	public static final int resId2131231213 = 2131231213;
	public static final int resId2131231472 = 2131231472;
	public static final int resId2131231031 = 2131231031;
	public static final int resId2131231215 = 2131231215;
	public static final int resId2131231473 = 2131231473;
	public static final int resId2131231032 = 2131231032;
	public static final int resId2131231217 = 2131231217;
	public static final int resId2131231483 = 2131231483;
	public static final int resId2131231033 = 2131231033;
	public static final int resId2131231218 = 2131231218;
	public static final int resId2131231484 = 2131231484;
	public static final int resId2131231034 = 2131231034;
	public static final int resId2131231249 = 2131231249;
	public static final int resId2131231485 = 2131231485;
	public static final int resId2131231035 = 2131231035;
	public static final int resId2131231251 = 2131231251;
	public static final int resId2131231486 = 2131231486;
	public static final int resId2131231037 = 2131231037;
	public static final int resId2131231252 = 2131231252;
	public static final int resId2131231488 = 2131231488;
	public static final int resId2131231038 = 2131231038;
	public static final int resId2131231253 = 2131231253;
	public static final int resId2131231489 = 2131231489;
	public static final int resId2131231039 = 2131231039;
	public static final int resId2131231254 = 2131231254;
	public static final int resId2131231494 = 2131231494;
	public static final int resId2131231040 = 2131231040;
	public static final int resId2131231255 = 2131231255;
	public static final int resId2131231495 = 2131231495;
	public static final int resId2131231041 = 2131231041;
	public static final int resId2131231256 = 2131231256;
	public static final int resId2131231042 = 2131231042;
	/**
	 * Used by FeedbackActivity as the submit button.
	 */
	public static final int feedbackSubmit = 2131231326;
	public static final int resId2131231043 = 2131231043;
	public static final int resId2131231331 = 2131231331;
	public static final int resId2131231045 = 2131231045;
	/**
	 * Used by both activities for the QMUI top bar.
	 */
	public static final int topBar = 2131231373;
	public static final int resId2131231046 = 2131231046;
	/**
	 * Used by AboutUsActivity for the version text.
	 */
	public static final int tvAppVersion = 2131231407;
	public static final int resId2131230792 = 2131230792;
	public static final int resId2131231047 = 2131231047;
	public static final int resId2131231408 = 2131231408;
	public static final int resId2131230793 = 2131230793;
	public static final int resId2131231048 = 2131231048;
	public static final int resId2131231410 = 2131231410;
	public static final int resId2131230794 = 2131230794;
	public static final int resId2131231049 = 2131231049;
	public static final int resId2131231412 = 2131231412;
	public static final int resId2131230810 = 2131230810;
	public static final int resId2131231050 = 2131231050;
	public static final int resId2131231413 = 2131231413;
	public static final int resId2131230827 = 2131230827;
	public static final int resId2131231051 = 2131231051;
	/**
	 * Used by AboutUsActivity for the customer service QQ line.
	 */
	public static final int tvCustomerServiceId = 2131231415;
	public static final int resId2131230837 = 2131230837;
	public static final int resId2131231052 = 2131231052;
	public static final int resId2131231416 = 2131231416;
	public static final int resId2131230848 = 2131230848;
	public static final int resId2131231053 = 2131231053;
	public static final int resId2131231420 = 2131231420;
	public static final int resId2131230858 = 2131230858;
	public static final int resId2131231055 = 2131231055;
	public static final int resId2131231422 = 2131231422;
	public static final int resId2131230861 = 2131230861;
	public static final int resId2131231056 = 2131231056;
	public static final int resId2131231423 = 2131231423;
	public static final int resId2131230864 = 2131230864;
	public static final int resId2131231057 = 2131231057;
	public static final int resId2131231424 = 2131231424;
	public static final int resId2131230879 = 2131230879;
	public static final int resId2131231058 = 2131231058;
	public static final int resId2131231425 = 2131231425;
	public static final int resId2131230880 = 2131230880;
	public static final int resId2131231059 = 2131231059;
	public static final int resId2131231426 = 2131231426;
	public static final int resId2131230881 = 2131230881;
	public static final int resId2131231060 = 2131231060;
	public static final int resId2131231427 = 2131231427;
	public static final int resId2131230882 = 2131230882;
	public static final int resId2131231061 = 2131231061;
	public static final int resId2131231430 = 2131231430;
	public static final int resId2131230924 = 2131230924;
	public static final int resId2131231062 = 2131231062;
	public static final int resId2131231431 = 2131231431;
	public static final int resId2131230925 = 2131230925;
	public static final int resId2131231063 = 2131231063;
	public static final int resId2131231433 = 2131231433;
	public static final int resId2131230926 = 2131230926;
	public static final int resId2131231064 = 2131231064;
	public static final int resId2131231434 = 2131231434;
	public static final int resId2131230927 = 2131230927;
	public static final int resId2131231072 = 2131231072;
	public static final int resId2131231435 = 2131231435;
	public static final int resId2131230928 = 2131230928;
	public static final int resId2131231073 = 2131231073;
	public static final int resId2131231436 = 2131231436;
	public static final int resId2131230929 = 2131230929;
	public static final int resId2131231155 = 2131231155;
	public static final int resId2131231437 = 2131231437;
	public static final int resId2131230930 = 2131230930;
	public static final int resId2131231156 = 2131231156;
	public static final int resId2131231438 = 2131231438;
	public static final int resId2131230935 = 2131230935;
	public static final int resId2131231157 = 2131231157;
	public static final int resId2131231441 = 2131231441;
	public static final int resId2131230984 = 2131230984;
	public static final int resId2131231165 = 2131231165;
	public static final int resId2131231443 = 2131231443;
	public static final int resId2131230985 = 2131230985;
	public static final int resId2131231176 = 2131231176;
	public static final int resId2131231444 = 2131231444;
	public static final int resId2131230986 = 2131230986;
	public static final int resId2131231177 = 2131231177;
	public static final int resId2131231445 = 2131231445;
	public static final int resId2131230987 = 2131230987;
	public static final int resId2131231178 = 2131231178;
	public static final int resId2131231449 = 2131231449;
}
