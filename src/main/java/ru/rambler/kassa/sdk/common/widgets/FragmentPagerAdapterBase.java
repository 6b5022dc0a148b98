/*
 * Abstract pager adapter base that hands the fragment manager to FragmentStatePagerAdapter and
 * adds nothing else.
 */
package ru.rambler.kassa.sdk.common.widgets;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class FragmentPagerAdapterBase
    extends FragmentStatePagerAdapter
{
  public FragmentPagerAdapterBase(FragmentManager paramFragmentManager)
  {
    super(paramFragmentManager);
  }
}
