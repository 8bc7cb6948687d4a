package com.zenvevel.common.base;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IPresenter;
import com.zenvevel.common.util.RxTimer;

/**
 * The paging state and timer of a screen. Java, so that subclasses can use them both as fields
 * ({@code page++}) and through their accessors ({@code setPage(1)}).
 */
public abstract class PageActivity<P extends IPresenter> extends BaseActivity<P> {
    /**
     * Defaults are page 0 and pageCount 1; the accessors store any value unchecked, with no range
     * test.
     */
    protected int page = 0;
    protected int pageCount = 1;
    /**
     * Null until a subclass sets it; nothing here starts or stops it.
     */
    protected RxTimer timer;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public RxTimer getTimer() {
        return timer;
    }

    public void setTimer(RxTimer timer) {
        this.timer = timer;
    }
}
