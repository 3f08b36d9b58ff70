package com.weldemex.kuozhi.core.module.common.dao;

public class CommonDaoImpl implements ICommonDao {
}
