/*
 * Holds two list options, loadMore and pullDown, which stay false until they are set.
 */
package eg.org.aba.activities.common;

public class ListOptionsConfig {

	private boolean loadMore;
	private boolean pullDown;

	public boolean isLoadMore() {
		return loadMore;
	}

	public void setLoadMore(boolean loadMore) {
		this.loadMore = loadMore;
	}

	public boolean isPullDown() {
		return pullDown;
	}

	public void setPullDown(boolean pullDown) {
		this.pullDown = pullDown;
	}

}
