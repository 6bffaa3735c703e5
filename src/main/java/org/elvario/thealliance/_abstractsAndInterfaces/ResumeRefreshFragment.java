package org.elvario.thealliance._abstractsAndInterfaces;

import java.util.HashMap;

/**
 * This both allows us to zero out our cache when we leave AND to
 * onResumeRefresh easily for frags that need a refresh
 */
public abstract class ResumeRefreshFragment extends BaseFragment {

	/**
	 * The view cache is cleared only after super.onDestroyView returns.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		clearViewCache();
	}


	/**
	 * onResumeRefresh runs after super.onResume completes, on every call.
	 */
	@Override
	public void onResume() {
		super.onResume();
		onResumeRefresh();
	}

	public abstract void onResumeRefresh();

	private HashMap cache;

	@Override
	public void clearViewCache(){
		if(cache!=null)
			cache.clear();

	}
}
