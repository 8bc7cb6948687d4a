package com.zenvevel.person.request

/**
 * A password for the server to encode (the call carries the encryption:rsa header); the answer
 * carries it encoded under the same name.
 */
data class RTryEncode(val account_password: String)
