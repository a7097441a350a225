/*
 * Appends a hyphen and a random number from 1 to 90000000 to the name.
 */
package br.com.brivavio.gratidao.foundation.util;

import java.util.Random;

public class TagGenerator {

    public static  String generateTag (String name){

        Random random = new Random();
        int pin = random.nextInt(90000000) + 1;

        return name + "-" + pin;

    }
}
