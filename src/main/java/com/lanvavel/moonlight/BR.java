/*
 * Gives each listed name a distinct integer constant, numbered 0 to 30 with no gaps or repeats, so
 * code can refer to a name by its int id. The values are compile-time constants and are inlined
 * wherever they are used.
 */
package com.lanvavel.moonlight;

public class BR {
  /**
   * Takes id 0, and the named entries below start at 1.
   */
  public static final int _all = 0;
  public static final int active = 1;
  public static final int chapter = 2;
  public static final int chapterName = 3;
  public static final int content = 4;
  public static final int context = 5;
  public static final int corona2Service = 6;
  public static final int creditAmount = 7;
  public static final int downloadProgress = 8;
  public static final int explanationShown = 9;
  public static final int freeAmount = 10;
  public static final int hasMultipleStoryline = 11;
  public static final int isDisconnecting = 12;
  public static final int isFreeLevel = 13;
  public static final int mPlayerData = 14;
  public static final int marketing = 15;
  public static final int message = 16;
  public static final int messageType = 17;
  public static final int name = 18;
  public static final int navigation = 19;
  public static final int neilReleaseService = 20;
  public static final int npc = 21;
  public static final int playerName = 22;
  public static final int progress = 23;
  public static final int remoteConfigService = 24;
  public static final int title = 25;
  public static final int totalProgress = 26;
  public static final int unzipProgess = 27;
  public static final int vampireImage = 28;
  public static final int vampireName = 29;
  /**
   * Ids follow declaration order rather than name order, so this entry gets 30 after vampireName's
   * 29.
   */
  public static final int isInstalledNpc = 30;
}
