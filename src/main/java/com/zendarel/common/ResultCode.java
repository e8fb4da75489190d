/*
 * Error codes kept as relative values; toAbsoluteCode adds baseCode 100000000 to a relative value,
 * so passing EXCEPTION's 200000007 gives 300000007.
 */
package com.zendarel.common;

/**
 * 定义错误码
 * 绝对错误码 = 基础错误码 + 相对错误码
*/
public enum ResultCode
{
    SUCC(0), // 成功 
    
    INIT_ERROR(200000001), // SDK  初始化错误
    
    DESTORY_ERROR(200000002), // SDK 资源销毁错误
    
    PARSER_PROTOBUF_ERROR(200000003), // Protobuf解析错误
    
    HTTP_THREAD_ERROR(200000004), // HTTP线程执行异常
    
    DEAL_BROADCAST_ERROR(200000005), // 处理Broadcast错误
    
    WS_DISCONNECT(200000006), // WebSocket 连接中断
    
    EXCEPTION(200000007); // 异常处理
    
    private static int baseCode = 100000000;
    private int code = 0;
    private     ResultCode(int code)
    {
        this.code = code;
    }
    
    public static int toAbsoluteCode(int relativeCode)
    {
        // int addition wraps past Integer.MAX_VALUE, so relative codes above 2047483647 come back
        // negative.
        return (baseCode + relativeCode);
    }

    public static int getBaseCode()
    {
        return baseCode;
    }
    
    public int getCode()
    {
        return code;
    }
}
