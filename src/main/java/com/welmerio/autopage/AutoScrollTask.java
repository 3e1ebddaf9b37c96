/*
 * Advances the pager one page and reposts itself on the view's Handler while auto-scroll is on and
 * there is more than one item.
 */
package com.welmerio.autopage;

class AutoScrollTask implements Runnable {
    final AutoPage autoPage;

    AutoScrollTask(AutoPage autoPage) {
        this.autoPage = autoPage;
    }

    @Override
    public void run() {
        if (autoPage.itemCount > 1 && autoPage.autoScroll) {
            // With 3 items the pages run 1, 2, 3, 4, then 4 % 4 + 1 = 1.
            autoPage.currentPosition = autoPage.currentPosition % (autoPage.itemCount + 1) + 1;
            // Landing on 1 is an unanimated snap, so the task reposts at once and the next
            // animated step follows without waiting.
            if (autoPage.currentPosition == 1) {
                autoPage.viewPager.setCurrentItem(autoPage.currentPosition , false);
                autoPage.handler.post(autoPage.scrollRunnable);
            } else {
                autoPage.viewPager.setCurrentItem(autoPage.currentPosition);
                autoPage.handler.postDelayed(autoPage.scrollRunnable,autoPage.scrollTime);
            }
        }

    }
}
