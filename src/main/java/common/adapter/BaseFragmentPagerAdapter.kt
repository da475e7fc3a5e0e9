package common.adapter

import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

/**
 * Base of the tab pagers (record, mine, my-collection pages): each page is a fragment kept by
 * [FragmentPagerAdapter]; subclasses give getCount and getItem.
 */
abstract class BaseFragmentPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm)
