// A replacement for the list-adapter library's load-more listener, written from its callers
// (the fragments load the next page when the list has been scrolled to its last item).
package lib.recycler.adapter.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
