/*
 * Tree adapter for the clip list with load-more support. A VoiceGroup row gets item type 0 and a
 * VoiceFile row gets type 1, and the two providers registered in the constructor draw the rows.
 */
package app.voice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;


public final class VoiceListAdapter extends BaseNodeAdapter implements LoadMoreModule {
    public VoiceListAdapter() {
        // 在构造函数中添加多个项目处理器（item provider）
        addNodeProvider(new GroupItemProvider(3)); // 组项目处理器
        addNodeProvider(new FileItemProvider(2)); // 文件项目处理器
    }

    @Override
    public int getItemType(List<? extends BaseNode> list, int i) {
        // 检查指定位置的列表项是否为组，返回对应的项目处理器类型
        if (list.get(i) instanceof VoiceGroup) {
            return 0; // 组项目处理器类型
        }
        // 检查指定位置的列表项是否为文件，返回对应的项目处理器类型
        if (list.get(i) instanceof VoiceFile) {
            return 1; // 文件项目处理器类型
        }
        // 如果列表项不是组或文件，返回-1表示无效的项目处理器类型
        return -1;
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter) {
        // 通过事件追踪器创建LoadMoreHelper对象
        return new BaseLoadMoreModule(adapter);
    }
}
