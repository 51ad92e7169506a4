// Stand-in for SmartRefreshLayout's RefreshLayout interface (the type handed to OnRefreshListener).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
