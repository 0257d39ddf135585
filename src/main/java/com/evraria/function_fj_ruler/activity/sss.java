/*
 * Declares class sss, whose only member is private method ssss with an empty body.
 */
package com.evraria.function_fj_ruler.activity;

public class sss {


    private void ssss(){



    }

}
