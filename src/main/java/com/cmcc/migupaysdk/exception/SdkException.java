/*
 * A checked exception whose toString returns only the constructor's message, with no class name in
 * front.
 */
package com.cmcc.migupaysdk.exception;

public final class SdkException extends Exception{
    
    
    /**
     * 
     * @param resultMessage 自定义的错误信息
     */
    public SdkException(String resultMessage){
        super(resultMessage);
        this.message = resultMessage;
    }
    
    private String message;
    
    @Override
    public final String toString(){
        return message;
    }

}
