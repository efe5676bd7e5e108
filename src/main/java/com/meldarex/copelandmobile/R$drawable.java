package com.meldarex.copelandmobile;

/**
 * Drawable resource ids for images and icons.
 */
public final class R$drawable {
  private R$drawable() {
  }

  public static final int cancel2 = 2131165313;

  public static final int cancelblack = 2131165314;

  public static final int cmlog = 2131165315;

  public static final int copelanddev = 2131165358;

  public static final int copelandlogo = 2131165359;

  public static final int copelandlogoa = 2131165360;

  /**
   * The dev and stage logos sit beside the release logos, so choose the one that fits the build.
   */
  public static final int copelandstage = 2131165361;

  public static final int copelogo = 2131165362;

  public static final int copy2 = 2131165363;

  public static final int globe = 2131165373;

  public static final int ic_copy_new = 2131165386;

  public static final int ic_share_new = 2131165396;

  public static final int imgglobe = 2131165399;

  /**
   * An id only; pass it to a drawable lookup to get the image.
   */
  public static final int loader = 2131165401;

  public static final int logo = 2131165402;

  public static final int micfilled = 2131165433;

  public static final int mikeimage = 2131165434;

  public static final int namecopland = 2131165472;

  public static final int newapplogo = 2131165474;

  public static final int newlogo = 2131165475;

  public static final int screen = 2131165489;

  public static final int share2 = 2131165490;

  public static final int splash = 2131165491;

  public static final int splashnewest = 2131165492;

  public static final int squarenewlogo = 2131165493;
}
