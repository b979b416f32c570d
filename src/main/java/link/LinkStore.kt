package link

interface LinkStore
