package com.zenvevel.common.base;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.mvp.IPresenter;

/**
 * The paging state of a list fragment. Java, so that subclasses can use it both as fields
 * ({@code page++}) and through its accessors ({@code setPage(1)}).
 */
public abstract class PageFragment<P extends IPresenter> extends BaseFragment<P> {
    /**
     * Same defaults as PageActivity: page 0, pageCount 1; setters store any value unchecked.
     */
    protected int page = 0;
    protected int pageCount = 1;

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
}
