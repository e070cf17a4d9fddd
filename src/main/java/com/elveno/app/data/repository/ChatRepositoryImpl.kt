package com.elveno.app.data.repository

import app.sync.ChatRemoteSource
import com.elveno.app.domain.repository.ChatRepository

/** El chat vive en Firestore; no tiene copia local. */
class ChatRepositoryImpl(private val firestoreChat: ChatRemoteSource) : ChatRepository by firestoreChat
