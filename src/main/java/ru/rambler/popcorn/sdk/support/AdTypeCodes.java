/*
 * Maps an ad placement type name to a short code: six known names get their own code and any other
 * name gets "0".
 */
package ru.rambler.popcorn.sdk.support;

public final class AdTypeCodes {
  public static final AdTypeCodes instance = new AdTypeCodes();
  
  private AdTypeCodes() {
  }
  
  public static final String toTypeCode(String type) {
    // A null type throws NullPointerException here, because a switch on a String calls its
    // hashCode.
    switch (type)
    {
    default:
      return "0";
    case "topper": 
      return "1_top";
    case "poster": 
      return "1_p";
    case "floorsticker": 
      return "1_fs";
    case "totem": 
      return "1_tot";
    case "video": 
      return "1_v";
    case "mobile": 
      return "1_m";
    }
  }
}
