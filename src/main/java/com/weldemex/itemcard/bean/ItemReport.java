package com.weldemex.itemcard.bean;

/**
 * The report of one answered question. Nothing in the build reads its fields yet; they come with the screens that show them.
 */
public class ItemReport {
}
