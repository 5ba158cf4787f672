/*
 * A mutable holder for one comment's text, read directly by the adapter.
 */
package model;

/**
 * One comment of a list: its text.
 */
public class Comment {
    public String text;

    public Comment(String text) {
        this.text = text;
    }
}
