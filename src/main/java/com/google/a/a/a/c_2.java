/*
 * Holds int constants in four commented groups plus four standalone fields, each read directly as
 * a static field, and no value changes after class initialization. Three of the standalone fields
 * are assigned in a static block rather than inline, which changes how Java treats them compared
 * with every other field here.
 */
package com.google.a.a.a;

/**
 * Fixed IDs of string resources.
 */
public final class c_2 {

	  /**
	   * Blank final: with no initializer it is not a compile-time constant, so callers read it at
	   * run time after the static block has run, and it cannot be used as a switch case label.
	   */
	  public static final int license_failed;
	  public static final int sign_in_failed;
	  public static final int app_misconfigured;
	  /**
	   * Unlike the three fields above, this one has a constant initializer, so it is a
	   * compile-time constant that the compiler copies into each class using it; changing the
	   * value means rebuilding those callers too.
	   */
	  public static final int unknown_error     =   2131230881;

	  static {
	      // Runs once when the class is initialized; Java requires each blank final above to be
	      // assigned here exactly once, so dropping a line stops compilation.
	      license_failed = 2131230876;
	      sign_in_failed = 2131230877;
	      app_misconfigured = 2131230862;
	  }

    // auth lib strings
    public static final int auth_google_play_services_client_google_display_name = 
          2131230864; 
    public static final int auth_google_play_services_client_facebook_display_name = 
          2131230863; 

    // Google Play services strings
    public static final int common_google_play_services_api_unavailable_text = 
          2131230756;
    public static final int common_google_play_services_enable_button = 
          2131230757;
    public static final int common_google_play_services_enable_text = 
          2131230758;
    public static final int common_google_play_services_enable_title = 
          2131230759;
    public static final int common_google_play_services_install_button = 
          2131230760;
    public static final int common_google_play_services_install_text_phone = 
          2131230761;
    public static final int common_google_play_services_install_text_tablet = 
          2131230762;
    public static final int common_google_play_services_install_title = 
          2131230763;
    public static final int common_google_play_services_invalid_account_text = 
          2131230764;
    public static final int common_google_play_services_invalid_account_title = 
          2131230765;
    public static final int common_google_play_services_network_error_text = 
          2131230766;
    public static final int common_google_play_services_network_error_title = 
          2131230767;
    public static final int common_google_play_services_notification_ticker = 
          2131230768;
    /**
     * Values within a group are not consecutive: the entry above is 2131230768 and this one is
     * 2131230771, so no code should derive one ID from another by adding an offset.
     */
    public static final int common_google_play_services_sign_in_failed_text = 
          2131230771;
    public static final int common_google_play_services_sign_in_failed_title = 
          2131230772;
    public static final int common_google_play_services_unknown_issue = 
          2131230773;
    public static final int common_google_play_services_unsupported_text = 
          2131230774;
    public static final int common_google_play_services_unsupported_title = 
          2131230775;
    public static final int common_google_play_services_update_button = 
          2131230776;
    public static final int common_google_play_services_update_text = 
          2131230777;
    public static final int common_google_play_services_update_title = 
          2131230778;
    public static final int common_google_play_services_updating_text	= 
          2131230779;
    public static final int common_google_play_services_updating_title	= 
          2131230780;
    public static final int common_open_on_phone	= 
          2131230782;
    public static final int common_signin_button_text	= 
          2131230783;
    public static final int common_signin_button_text_long	= 
          2131230784;
    
    // abc strings
    public static final int abc_action_bar_home_description = 
          2131230720;
    /**
     * The same holds here: the home description is 2131230720 and this entry is 2131230723, a gap
     * of three.
     */
    public static final int abc_action_bar_up_description = 
          2131230723;
    public static final int abc_action_menu_overflow_description = 
          2131230724;
    public static final int abc_action_mode_done = 
          2131230725;
    public static final int abc_activity_chooser_view_see_all = 
          2131230726;
    public static final int abc_activitychooserview_choose_application = 
          2131230727;
    public static final int abc_searchview_description_clear = 
          2131230731;
    public static final int abc_searchview_description_query = 
          2131230732;
    public static final int abc_searchview_description_search = 
          2131230733;
    public static final int abc_searchview_description_submit = 
          2131230734;
    public static final int abc_searchview_description_voice = 
          2131230735;
    public static final int abc_shareactionprovider_share_with = 
          2131230736;
    public static final int abc_shareactionprovider_share_with_application = 
          2131230737;
    
    // game helper strings
    public static final int gamehelper_app_misconfigured	= 
          2131230871;
    /**
     * These differ from the similarly named fields at the top; for example, this is 2131230872
     * while license_failed is 2131230876, so the two sets are not interchangeable.
     */
    public static final int gamehelper_license_failed	= 
          2131230872;
    public static final int gamehelper_sign_in_failed	= 
          2131230873;
    public static final int gamehelper_unknown_error = 
          2131230874;          

}
