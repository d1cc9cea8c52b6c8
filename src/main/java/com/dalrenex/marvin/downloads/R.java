package com.dalrenex.marvin.downloads;

public final class R
{
  private R()
  {

  }

  public static final class drawable
  {
    private drawable()
    {

    }

    public static int ic_download = 2131230971;
  }
}
