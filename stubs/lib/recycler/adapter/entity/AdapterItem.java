// A replacement for the list-adapter library's multi-type item interface, written from its callers
// (the beans give their item type; the adapter picks the registered layout by it).
package lib.recycler.adapter.entity;

public interface AdapterItem {
    int getItemType();
}
