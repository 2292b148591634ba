/*
 * Serves three fixed fragments to the pager in live, schedule and VOD order and supplies their
 * titles. When a page becomes primary, it asks the WrapContentViewPager container to measure that
 * page's view, once per new position.
 */
package telvelin.globo.com.globosatplay.events.event;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import telvelin.globo.com.globosatplay.widget.WrapContentViewPager;

class EventViewPagerAdapter extends FragmentStatePagerAdapter
{
	private final Fragment[] fragmentList;
	private CharSequence[] tabNameList;

	EventViewPagerAdapter(FragmentManager fragmentManager, Fragment liveTabFragment, Fragment scheduleTabFragment, Fragment mVodTabFragment)
	{
		super(fragmentManager);
		this.fragmentList = new Fragment[]{liveTabFragment, scheduleTabFragment, mVodTabFragment};
	}

	/**
	 * Starts at -1 so the first primary page always measures. It is updated only once the fragment
	 * has a view, so a page whose view does not exist yet is retried on the next call.
	 */
	private int mCurrentPosition = -1;

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object)
	{
		super.setPrimaryItem(container, position, object);

		// Do not call the same page in row
		if (position != mCurrentPosition)
		{
			Fragment fragment = (Fragment) object;
			// The pager hosting this adapter must be a WrapContentViewPager, or this cast throws.
			WrapContentViewPager pager = (WrapContentViewPager) container;
			if (fragment != null && fragment.getView() != null)
			{
				mCurrentPosition = position;
				pager.measureCurrentView(fragment.getView());
			}
		}
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		// Titles are empty until setTabNames runs; after that, a null name from the event is
		// returned as is.
		if (tabNameList == null) return "";
		return tabNameList[position];
	}

	void setTabNames(String firstTabName, String secondTabName, String thirdTabName)
	{
		this.tabNameList = new String[]{firstTabName, secondTabName, thirdTabName};
	}

	@Override
	public Fragment getItem(int position)
	{
		if (fragmentList.length > 0)
			return fragmentList[position];

		return null;
	}

	@Override
	public int getCount()
	{
		// Fixed at three pages, to match the three fragments and three tab names.
		return 3;
	}
}
