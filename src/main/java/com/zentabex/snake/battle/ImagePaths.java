/*
 * Keeps asset path strings for images and audio, relative to the game's asset root. Other classes
 * pass these strings to the game's texture, image and sound lookups, so each value must match an
 * asset file name exactly. The fields are public, static and not final, so assigning one changes
 * the path that every later lookup uses.
 */
package com.zentabex.snake.battle;

/**
 * Paths built by concatenation elsewhere are not listed here: NodeActor builds its node textures
 * from a number, and SnakeView builds each skin's body1, head and listed body2 paths from the skin
 * id.
 */
public class ImagePaths {

	/**
	 * Background tile: TiledBackground draws this region at twice its size in a 4×4 grid.
	 */
	public static String bgImage = "image/bg.png";

	public static String gameEndAgainImage = "image/gameendui_again.png";

	public static String gameEndBackImage = "image/gameendui_back.png";

	public static String gameEndBgImage = "image/gameendui_bg.png";

	public static String gameEndShareImage = "image/gameendui_share.png";

	public static String directionInImage = "image/gameui_direction_in.png";

	public static String directionOutImage = "image/gameui_direction_out.png";

	public static String rankOneBgImage = "image/gameui_rank_1_bg.png";

	public static String rankTwoBgImage = "image/gameui_rank_2_bg.png";

	public static String rankThreeBgImage = "image/gameui_rank_3_bg.png";

	public static String rankItemBgImage = "image/gameui_rank_item_bg.png";

	public static String speedUpImage = "image/gameui_speedup.png";

	public static String guideOneImage = "image/guide_1.png";

	public static String guideTwoImage = "image/guide_2.png";

	public static String guideThreeImage = "image/guide_3.png";

	public static String loadBgImage = "image/load_bg.png";

	public static String loadImage = "image/load_image.png";

	public static String loadTopImage = "image/load_top.png";

	/**
	 * Audio files sit under music/ but share this table with the images. The skin shop plays
	 * btnDownMusic and getDiamondMusic through game.playSound.
	 */
	public static String bgMusic = "music/bg.mp3";

	public static String endMusic = "music/end.mp3";

	public static String killMusic = "music/kill.mp3";

	public static String killedMusic = "music/killed.mp3";
	
	public static String rankBackImage = "image/rank_back.png";
	
	public static String settingBtnBgImage = "image/setting_btn_bg.png";
	
	public static String settingBtnNormalImage = "image/setting_btn_normal.png";
	
	public static String settingBtnSelectImage = "image/setting_btn_select.png";
	
	/**
	 * The skin shop uses this image for its close button, placed at (1171, 534) on the panel.
	 */
	public static String settingCloseImage = "image/setting_close.png";
	
	public static String settingContentBgImage = "image/setting_content_bg.png";
	
	public static String settingShowLeftImage = "image/setting_show_left.png";
	
	public static String settingShowRightImage = "image/setting_show_right.png";
	
	public static String settingTitleBgImage = "image/setting_title_bg.png";
	
	public static String shareTipTextBgImage = "image/share_tip_text_bg.png";
	
	public static String shareTipTitleIconImage = "image/share_tip_title_icon.png";
	
	/**
	 * SnakeView reads the tail fields for skins 6 and 10 directly. Any other skin id uses its
	 * body1 image as the tail.
	 */
	public static String skin10TailImage = "image/skin10_tail.png";
	
	public static String skin10Wreck1Image = "image/skin10_wreck1.png";
	
	/**
	 * These body2 strings equal what SnakeView concatenates for ids 7, 9, 13, 14, 15 and 18.
	 * Editing a string here alone does not change what SnakeView loads, so the files must keep the
	 * image/skinN_body2.png pattern.
	 */
	public static String skin13Body2Image = "image/skin13_body2.png";
	
	public static String skin14Body2Image = "image/skin14_body2.png";
	
	public static String skin15Body2Image = "image/skin15_body2.png";
	
	public static String skin18Body2Image = "image/skin18_body2.png";
	
	public static String skin6TailImage = "image/skin6_tail.png";
	
	public static String skin6Wreck1Image = "image/skin6_wreck1.png";
	
	public static String skin6Wreck2Image = "image/skin6_wreck2.png";
	
	public static String skin7Body2Image = "image/skin7_body2.png";
	
	public static String skin8TailImage = "image/skin8_tail.png";
	
	public static String skin8Wreck1Image = "image/skin8_wreck1.png";
	
	public static String skin9Body2Image = "image/skin9_body2.png";
	
	public static String skinCoinBgImage = "image/skin_coin_bg.png";
	
	public static String skinItemBarBgImage = "image/skin_item_bar_bg.png";
	
	public static String skinItemCoinImage = "image/skin_item_coin.png";
	
	public static String skinItemFlagImage = "image/skin_item_flag.png";
	
	public static String skinItemFrameImage = "image/skin_item_frame.png";
	
	public static String skinShareImage = "image/skin_share.png";
	
	public static String skinShareFlagImage = "image/skin_share_flag.png";
	
	public static String startActivityImage = "image/start_activity.png";
	
	public static String startBgImage = "image/start_bg.png";
	
	public static String startHeadImage = "image/start_head.png";
	
	public static String startInfinityImage = "image/start_infinity.png";
	
	public static String startLimitImage = "image/start_limit.png";
	
	public static String startRankImage = "image/start_rank.png";
	
	public static String startRuleImage = "image/start_rule.png";
	
	public static String startSettingImage = "image/start_setting.png";
	
	public static String startShareImage = "image/start_share.png";
	
	public static String startSkinImage = "image/start_skin.png";
	
	public static String freeCoinImage = "image/free_coin.png";
	
	/**
	 * Played at the start of every skin-item click in SkinShopPanel, before the purchase or
	 * selection logic runs.
	 */
	public static String btnDownMusic = "music/btnDown.mp3";
	
	public static String zhezhaoImage = "image/zhezhao.png";
	
	public static String dialogBgImage = "image/dialog_bg.png";
	
	public static String btnLaterImage = "image/btn_later.png";
	
	public static String btnCommentImage = "image/btn_comment.png";

	public static String titleCommentImage = "image/title_comment.png";
	
	public static String btnCancelImage = "image/btn_cancel.png";
	
	public static String btnReceiveImage = "image/btn_receive.png";
	
	public static String titleFreeImage = "image/title_free.png";
	
	public static String titleInfoImage = "image/title_info.png";
	
	public static String titleOverImage = "image/title_over.png";
	
	public static String titleSetImage = "image/title_set.png";
	
	public static String titleShopImage = "image/title_shop.png";
	
	public static String wordMusicImage = "image/word_music.png";
	
	public static String wordNoGoldImage = "image/word_nogold.png";
	
	public static String wordReceiveImage = "image/word_receive.png";
	
	public static String wordRemoveAdImage = "image/word_removead.png";
	
	public static String wordResultImage = "image/word_result.png";
	
	public static String wordShareImage = "image/word_share.png";
	
	public static String wordWatchImage = "image/word_watch.png";
	
	public static String wordWechatImage = "image/word_wechat.png";
	
	public static String btnOkImage = "image/btn_ok.png";
	
	public static String btnExitImage = "image/btn_exit.png";
	
	public static String btnFreeImage = "image/btn_free.png";
	
	public static String btnGiftImage = "image/btn_gift.png";
	
	public static String btnWechatImage = "image/btn_wechat.png";
	
	public static String btnRetryImage = "image/btn_retry.png";
	
	/**
	 * Digit strip for the coin balance, drawn by DigitLabel at scale 0.7. DigitLabel splits it
	 * into 10 equal frames by default, so the frames must follow the order used by
	 * DigitLabel.charIndex.
	 */
	public static String numCoinImage = "image/num_coin.png";
	
	/**
	 * Digit strip for item prices, drawn by DigitLabel at scale 0.8 in each shop cell.
	 */
	public static String numPriceImage = "image/num_price.png";

	public static String numRewardImage = "image/num_reward.png";
	
	public static String numScoreImage = "image/num_score.png";
	
	public static String numTimeImage = "image/num_time.png";
	
	/**
	 * Skin shop backdrop. The panel takes its size from this image, so resizing the file resizes
	 * the whole panel and shifts its centring.
	 */
	public static String skinBgImage = "image/skin_bg.png";
	
	public static String guideImage = "image/guide.png";
	
	public static String wordCommentImage = "image/word_comment.png";

	public static String wordControlImage = "image/word_control.png";
	
	public static String setBgImage = "image/set_bg.png";
	
	public static String btnBuy0Image = "image/btn_buy0.png";
	
	public static String btnBuy1Image = "image/btn_buy1.png";
	
	public static String btnBuy2Image = "image/btn_buy2.png";
	
	public static String btnBuy3Image = "image/btn_buy3.png";
	
	/**
	 * Price icon, drawn at (15, 7) in each unowned shop cell and hidden once the skin is owned.
	 */
	public static String buyCoinImage = "image/buy_coin.png";
	
	public static String buyItem0Image = "image/buy_item0.png";
	
	public static String buyItem1Image = "image/buy_item1.png";
	public static String buyItem2Image = "image/buy_item2.png";

	public static String buyItem3Image = "image/buy_item3.png";
	
	/**
	 * Every shop cell takes its size from this image. The grid spacing and the scroll content size
	 * are derived from that size plus a 10-pixel gap.
	 */
	public static String buyItemBgImage = "image/buy_item_bg.png";
	
	public static String btnShareImage = "image/btn_share.png";
	
	public static String btnCloseImage = "image/btn_close.png";

	public static String waitingImage = "image/waiting.png";
	
	//	skin界面当前皮肤
	public static String currentSkinImage = "image/current_skin.png";

	//获得钻石的音乐
	public static String getDiamondMusic = "music/getDiamond.mp3";
	
	/**
	 * Coin balance bar at (54, 476) in the skin shop. The coin digits are re-centred on x 152 over
	 * it every frame.
	 */
	public static String coinBarImage = "image/coin_bar.png";
	
	public static String pauseBtnPlayImage = "image/pause_btnplay.png";
	public static String pauseBtnHomeImage = "image/pause_btnhome.png";
	
	public static String bgPauseImage = "image/bgpause.png";
	
	public static String quitNoImage = "image/quit_no.png";
	
	public static String quitYesImage = "image/quit_yes.png";
	
	public static String bgQuitImage = "image/bgQuit.png";

}
