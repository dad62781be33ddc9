package com.obmemex.nowtv.restapi.factory.suspend

/**
 * Mock data config DTO
 **/
class MockConfig(val isMockData: Boolean, //是否使用mock数据
                 val mockUrl: String //mock数据下载地址
)
