package com.velneto.model.more;

import java.io.Serializable;

/**
 * 修改密码成功的返回
 */
public class MoreChangepswModel implements Serializable {
}
