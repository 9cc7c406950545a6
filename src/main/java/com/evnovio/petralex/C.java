/*
 * Int codes for compression levels 0–4 and formulas 1–6, which match the bounds PetralexOptions'
 * setters pass, plus the band frequencies.
 */
package com.evnovio.petralex;

public class C
  {
  public static final int NO = 0;
  public static final int SOFT = 1;
  public static final int NORMAL = 2;
  public static final int HARD = 3;
  public static final int AUTO = 4;

  public static final int NAL = 1;
  public static final int BERGER = 2;
  public static final int POGO = 3;
  public static final int PETRALEX = 4;
  public static final int BELRARO = 5;
  public static final int BOOST = 6;

  /**
   * Eight entries, and this length sets the size of PetralexOptions' per-band arrays.
   */
  public static final double[] FREQUENCIES = new double[]{125.0, 250.0,500.0, 1000.0, 2000.0, 3000.0, 4000.0,8000.0};

  public @interface FormulaType{}

  public @interface CompressionType{}
  }
