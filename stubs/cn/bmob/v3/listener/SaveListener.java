// Stand-in for the Bmob SDK (cn.bmob.v3): told when a save is done.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public interface SaveListener<T> {
    void done(T result, BmobException e);
}
