package app.voice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.b_2;

import java.util.List;

import app.click.LoadMoreHelper;
import app.click.LoadMoreSupport;
import fileitem.FileItemProvider;
import groupitem.GroupItemProvider;
import helper.EventTracker;
import node.ListNode;

public final class VoiceListAdapter extends b_2 implements LoadMoreSupport {
    public VoiceListAdapter() {
        // 在构造函数中添加多个项目处理器（item provider）
        V(new GroupItemProvider(3)); // 组项目处理器
        V(new FileItemProvider(2)); // 文件项目处理器
    }

    /**
     * The item type comes only from the node's class: 0 for a VoiceGroup, 1 for a VoiceFile, and
     * -1 for any other node. Groups and files can therefore sit mixed in one list.
     */
    @Override
    public int T(List<? extends ListNode> list, int i) {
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
    public LoadMoreHelper createLoadMoreHelper(BaseQuickAdapter adapter) {
        // 通过事件追踪器创建LoadMoreHelper对象
        return EventTracker.createLoadMoreHelper(adapter);
    }
}
