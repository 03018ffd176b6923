package one.block.voice_domain.interfaces.authenticator

import one.block.voice_domain.entities.requests.CreateTransactionRequest
import one.block.voice_domain.entities.requests.SendTransactionRequest
import one.block.voice_domain.entities.requests.SignTransactionRequest
import one.block.voice_domain.entities.responses.CreateTransactionResponse
import one.block.voice_domain.entities.responses.SendTransactionResponse
import one.block.voice_domain.entities.responses.SignTransactionResponse

/**
 * Manages creation and signing and sending of transactions. Avoids authentication errors, logical checks, and handles
 * errors
 * */
interface ITransactionManager {
    /**
     * Creates, Signs the transaction and sends it to the Blockchain.
     * Captures all blockchain and system errors.
     * Will return a self.
     * */
    fun createTransaction(request: CreateTransactionRequest): CreateTransactionResponse

    /**
     * Signs a transaction and returns it.
     * Captures all blockchain and system errors.
     * Will return a self.
     * */

    fun signTransaction(request: SignTransactionRequest): SignTransactionResponse

    /**
     * Sends a signed transaction to the blockchain
     * Captures all blockchain and system errors.
     * Will return a self.
     * */
    fun sendTransaction(request: SendTransactionRequest): SendTransactionResponse
}
