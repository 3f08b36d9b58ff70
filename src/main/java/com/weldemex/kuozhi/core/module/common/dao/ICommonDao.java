package com.weldemex.kuozhi.core.module.common.dao;

/**
 * The app's common requests; the user service holds one but makes none of them in this build.
 */
public interface ICommonDao {
}
