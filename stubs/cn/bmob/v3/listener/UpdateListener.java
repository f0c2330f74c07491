// Stand-in for the Bmob SDK (cn.bmob.v3): told when an update is done.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public interface UpdateListener {
    void done(BmobException e);
}
