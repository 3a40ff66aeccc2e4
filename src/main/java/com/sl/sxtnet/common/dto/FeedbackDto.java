package com.sl.sxtnet.common.dto;

/**
 * The text of a feedback.
 */
public class FeedbackDto {
    private String content;

    public FeedbackDto(String content) {
        this.content = content;
    }
}
