/*
 * Holds a date's humor total and post count, and derives their average.
 */
package br.com.brivavio.gratidao.foundation.model;

public class HumorStatisticResponse {

    public String date;
    public double humorTotal;
    public int countPost;

    public double getHumor() {
        // For example, a total of 12.0 over 4 posts gives 3.0. With zero posts it returns 0.0
        // rather than dividing by zero.
        return countPost == 0 ? 0.0f : (humorTotal / countPost);
    }

}
