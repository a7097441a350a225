/*
 * Gives each bindable property name a fixed integer id, numbered 0 through 17 in a fixed order.
 * The mapper's lookup table lists the same names in the same order, so an id used as an index
 * returns its name; for example, 14 gives "profile".
 */
package br.com.brivavio.gratidao;

public class BR {
  public static final int _all = 0;

  public static final int adesivo = 1;

  public static final int adesivoStatus = 2;

  public static final int article = 3;

  public static final int articleHeader = 4;

  public static final int calendar = 5;

  public static final int followers = 6;

  public static final int following = 7;

  public static final int joat = 8;

  public static final int notification = 9;

  public static final int postDetail = 10;

  public static final int postHumor = 11;

  public static final int postLive = 12;

  public static final int postTimeline = 13;

  public static final int profile = 14;

  public static final int rowDayOfWeek = 15;

  public static final int scroll = 16;

  public static final int scrollVO = 17;
}
