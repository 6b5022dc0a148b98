package ru.rambler.kassa.sdk.common.widgets;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.l;

public abstract class FragmentPagerAdapterBase
    extends l
{
  /**
   * Adds nothing beyond forwarding the fragment manager to the superclass constructor.
   */
  public FragmentPagerAdapterBase(FragmentManager paramFragmentManager)
  {
    super(paramFragmentManager);
  }
}
