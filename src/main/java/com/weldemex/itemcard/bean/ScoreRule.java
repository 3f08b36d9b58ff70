package com.weldemex.itemcard.bean;

import java.io.Serializable;

/**
 * How a section's questions are scored. Nothing in the build reads its fields yet; they come with
 * the screens that show them.
 */
public class ScoreRule implements Serializable {
}
